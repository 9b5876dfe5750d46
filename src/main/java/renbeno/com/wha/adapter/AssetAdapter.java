/*
 * Binds Master assets into rows of recyclerview_list. A row with status "A" opens JobStartBegin
 * with the asset code and a wo flag, and any other row only shows a no-permission toast. The flag
 * given to the constructor is forwarded as "1" when it equals "1" and as "0" otherwise, so
 * JobStartBegin only ever sees those two values.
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
import android.widget.Toast;

import java.util.ArrayList;

import renbeno.com.wha.R;
import renbeno.com.wha.activity.JobStartBegin;
import renbeno.com.wha.model.Master;

public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.MyViewHolder> {
    private ArrayList<Master> databasesList;
    private Activity activity;
    /**
     * The empty default is replaced in the constructor. Passing null therefore makes binding throw
     * on any row with status "A".
     */
    private String wo = "";

    public AssetAdapter(Activity activity, ArrayList<Master> databasesList, String wo) {
        this.databasesList = databasesList;
        this.activity = activity;
        this.wo = wo;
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
        // The English name is appended after the code when present, so code C1 with name Pump
        // shows "C1: Pump", and with no English name just "C1".
        if (database.getNameen() != null && !database.getNameen().equals("")) {
            holder.codeTextView.setText(database.getCode() + ": " + database.getNameen());
        } else {
            holder.codeTextView.setText(database.getCode());
        }

        // The comparison is exact and case-sensitive, so "a" falls into the toast branch, and a
        // null status throws.
        if (database.getStatus().equals("A")) {
            // Any wo other than "1", including the empty string, sends "0".
            if (wo.equals("1")) {
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, JobStartBegin.class)
                                .putExtra("assetCode", database.getCode())
                                .putExtra("wo", "1"));
                    }
                });
            } else {
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, JobStartBegin.class)
                                .putExtra("assetCode", database.getCode())
                                .putExtra("wo", "0"));
                    }
                });
            }

        } else {
            // Every branch sets a listener because holders are recycled. Without one here, a row
            // could keep the listener of the last asset bound to it.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, "ไม่มีสิทธิ์การใช้งาน กรุณาติดต่อผู้ดูแล", Toast.LENGTH_SHORT).show();
                }
            });
        }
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
