/*
 * Binds NewWo work orders into rows of the recyclerview_order layout. A tap on a row opens
 * ApproveBmDetailActivity with only that row's work order number. The adapter stores the caller's
 * list itself, so changes the owner makes show up once the adapter is notified.
 */
package renbeno.com.wha.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import renbeno.com.wha.R;
import renbeno.com.wha.activity.ApproveBmDetailActivity;
import renbeno.com.wha.model.NewWo;

public class ApproveBmAdapter extends RecyclerView.Adapter<ApproveBmAdapter.MyViewHolder> {
    private ArrayList<NewWo> databasesList;
    private Context context;

    /**
     * The list is kept as given, not copied.
     */
    public ApproveBmAdapter(Context context, ArrayList<NewWo> databasesList) {
        this.databasesList = databasesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_order, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NewWo database = databasesList.get(position);

        holder.A01.setText(database.getWono());
        holder.rightBottomTextView.setText("วันที่สั่งซ่อม");
        // Machine code and machine name go on two lines of the same label.
        holder.A02.setText(database.getMachineCode() + "\n" + database.getMachineName());
        // The empty-string prefix turns a null symptom name into the text "null" instead of
        // failing.
        holder.A03.setText("" + database.getWoSymptomName());
        // The order date is split on spaces and shown as its second part above its first. A value
        // of the form "D T" shows T over D, while a value with no space throws at date[1].
        String[] date = database.getOrderdate().split(" ");
        holder.A04.setText(date[1] + "\n" + date[0]);

        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is captured as final so the listener sends the work order bound at this
                // position.
                context.startActivity(new Intent(context, ApproveBmDetailActivity.class)
                        .putExtra("wono", database.getWono())
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return databasesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView amtTextView;
        private TextView A01, A02, A03, A04, rightBottomTextView;
        private ConstraintLayout orderLayout;

        public MyViewHolder(View view) {
            super(view);
            A01 = view.findViewById(R.id.A01);
            A02 = view.findViewById(R.id.A02);
            A03 = view.findViewById(R.id.A03);
            A04 = view.findViewById(R.id.A04);
            orderLayout = view.findViewById(R.id.orderLayout);
            rightBottomTextView = view.findViewById(R.id.rightBottomTextView);
        }
    }
}
