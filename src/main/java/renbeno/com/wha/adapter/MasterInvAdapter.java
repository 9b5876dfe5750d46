/*
 * A picker list of Inventory items in the recyclerview_master layout. Each row shows the Thai name
 * and the code, followed by the English name when there is one. A tap returns only the item code
 * to the caller with result code 1 and leaves the hosting activity through onBackPressed.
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
import renbeno.com.wha.model.Inventory;

public class MasterInvAdapter extends RecyclerView.Adapter<MasterInvAdapter.MyViewHolder> {
    private ArrayList<Inventory> databasesList;
    private Activity activity;

    public MasterInvAdapter(Activity activity, ArrayList<Inventory> databasesList) {
        this.databasesList = databasesList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_master, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Inventory database = databasesList.get(position);

        holder.nameTextView.setText(database.getNameth());
        // With code P7 and English name Filter the line reads "P7: Filter". A null or empty
        // English name shows the code alone.
        if (database.getNameen() != null && !database.getNameen().equals("")) {
            holder.codeTextView.setText(database.getCode() + ": " + database.getNameen());
        } else {
            holder.codeTextView.setText(database.getCode());
        }

        // The listener is set on every bind so a recycled row returns its current item.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the code goes back, so a caller that needs the name has to look it up
                // again.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("code", database.getCode());
                // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, and it must be set
                // before onBackPressed finishes the activity.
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
