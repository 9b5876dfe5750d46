/*
 * A picker list of Master records. Each row shows the Thai name above a code line built from the
 * reference code, English name, asset number and serial. A tap puts code, nameth and mc_kind into
 * a result intent with result code 1 and leaves the hosting activity through onBackPressed, so the
 * caller receives the pick in its result handler.
 */
package renbeno.com.wha.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import renbeno.com.wha.R;
import renbeno.com.wha.model.Master;

public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.MyViewHolder> {
    private ArrayList<Master> databasesList;
    private Activity activity;

    public MasterAdapter(Activity activity, ArrayList<Master> databasesList) {
        this.databasesList = databasesList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Master database = databasesList.get(position);

        holder.nameTextView.setText(database.getNameth());
        // The code line grows one part at a time. With ref_code R1, nameen Pump, assetno A9 and an
        // empty serial, it has two lines: the code label with "R1: Pump", then the asset label
        // with "A9", and no serial line.
        String text;
        if (database.getNameen() != null && !database.getNameen().equals("")) {
            // A null reference code is shown as the text "null", since it is joined into a string.
            text = "รหัส: " + database.getRef_code() + ": " + database.getNameen();
        } else {
            text = "รหัส: " + database.getRef_code();
        }
        if (database.getAssetno() != null && !database.getAssetno().equals("")) {
            text = text + "\nหมายเลขทรัพย์สิน(ครุภัณฑ์): " + database.getAssetno();
        }

        if (database.getSerial() != null && !database.getSerial().equals("")) {
            text = text + "\nหมายเลขเครื่อง (Serial no): " + database.getSerial();
        }
        holder.codeTextView.setText(text);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set before onBackPressed so it is attached when the activity
                // finishes.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("code", database.getCode());
                returnIntent.putExtra("nameth", database.getNameth());
                returnIntent.putExtra("mc_kind", database.getMc_kind());
                // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so the caller
                // has to test for 1.
                activity.setResult(1, returnIntent);
                activity.onBackPressed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return databasesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private TextView codeTextView;
        private ConstraintLayout layout;

        public MyViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.nameTextView);
            codeTextView = view.findViewById(R.id.codeTextView);
            layout = view.findViewById(R.id.layout);
        }
    }
}
