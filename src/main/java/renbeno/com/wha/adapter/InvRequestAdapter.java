/*
 * Lists the inventory items requested for one work order, with name, code, amount and a status
 * label, and lets a long press delete a row. A long press opens a confirmation dialog. Confirming
 * calls deleteWoInvRequest with the work order and the row's code on the programpath stored in the
 * "ip_address" preferences. The row leaves the list only after a success status. The adapter edits
 * the list the caller passed in, so the caller's list loses the row too.
 */
package renbeno.com.wha.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import renbeno.com.wha.R;
import renbeno.com.wha.api.APIService;
import renbeno.com.wha.model.Inventory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InvRequestAdapter extends RecyclerView.Adapter<InvRequestAdapter.MyViewHolder> {
    private ArrayList<Inventory> databasesList;
    private Activity context;
    /**
     * This is the work order all rows belong to, and it is sent with every delete.
     */
    private String wono;

    public InvRequestAdapter(Activity context, ArrayList<Inventory> databasesList, String wono) {
        this.databasesList = databasesList;
        this.context = context;
        this.wono = wono;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_inv_request, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The item is captured as final so the dialog and callback still refer to this row after
        // the holder is rebound.
        final Inventory database = databasesList.get(position);

        holder.namethTextView.setText(database.getNameth());
        holder.codeTextView.setText(database.getCode());
        holder.amtTextView.setText(database.getAmt());

        // Only an exact lowercase "w" counts as pending and is shown in red. Every other value,
        // including "W" or "", is shown as done in green, and a null status throws.
        if (database.getStatus().equals("w")) {
            holder.statusTextView.setText("รอดำเนินการ");
            holder.statusTextView.setTextColor(Color.RED);
        } else {
            holder.statusTextView.setText("เรียบร้อยแล้ว");
            holder.statusTextView.setTextColor(Color.GREEN);
        }

        // The listener is set on every bind so a recycled holder deletes the row it now shows.
        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("ยืนยันการลบรายการนี้")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Preferences are read when the user confirms, so a programpath
                                // changed after binding is still used.
                                SharedPreferences sharedPreferences = context.getSharedPreferences("ip_address", Context.MODE_PRIVATE);
                                String programpath = sharedPreferences.getString("programpath", "");

                                new Retrofit.Builder()
                                        .baseUrl(programpath)
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build()
                                        .create(APIService.class)
                                        .deleteWoInvRequest(wono, database.getCode())
                                        .enqueue(new Callback<Void>() {
                                            @Override
                                            public void onResponse(Call<Void> call, Response<Void> response) {
                                                // The row is removed locally only after the server
                                                // accepts. An error status or a transport failure
                                                // leaves the list unchanged.
                                                if (!response.isSuccessful()) {
                                                    Toast.makeText(context, "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // By the row itself, as its position may have changed
                                                // since it was bound.
                                                databasesList.remove(database);
                                                // A full rebind redraws every remaining row.
                                                notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure(Call<Void> call, Throwable t) {
                                                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();

                // getButton returns the buttons only after show(), which is why the colors are set
                // after the builder has shown the dialog.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                // Returning false leaves the long press unconsumed, so the view may go on to treat
                // the release as a click.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return databasesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView statusTextView, namethTextView, codeTextView, amtTextView;
        private ConstraintLayout layout;

        public MyViewHolder(View view) {
            super(view);
            statusTextView = view.findViewById(R.id.statusTextView);
            namethTextView = view.findViewById(R.id.namethTextView);
            codeTextView = view.findViewById(R.id.codeTextView);
            amtTextView = view.findViewById(R.id.amtTextView);
            layout = view.findViewById(R.id.layout);
        }
    }
}
