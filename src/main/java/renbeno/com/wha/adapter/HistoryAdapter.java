/*
 * Binds each NewWo into a recyclerview_order row. A01 gets the wono, A02 the machine code and name
 * on two lines, A03 the symptom, A04 the order date, and the bottom-right text the state name. The
 * list is used as given and never changed here, so getItemCount is just its size. Each bind sets a
 * click listener that starts WoInvRequestActivity for that row's wono, using the context passed
 * in.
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
import renbeno.com.wha.activity.WoInvRequestActivity;
import renbeno.com.wha.model.NewWo;

/**
 * Lists the work orders a user requested. Tapping a row opens WoInvRequestActivity with that
 * row's wono.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    private ArrayList<NewWo> databasesList;
    /**
     * Used to start the next screen; starting an activity from a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, and HistoryActivity passes itself.
     */
    private Context context;

    public HistoryAdapter(Context context, ArrayList<NewWo> databasesList) {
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
        // Declared final so the click listener captures this position's item; rebinding a recycled
        // holder sets a new listener in place of the old.
        final NewWo database = databasesList.get(position);

        holder.A01.setText(database.getWono());
        holder.A02.setText(database.getMachineCode() + "\n" + database.getMachineName());
        // The empty-string prefix makes the argument a String whatever the getter returns.
        holder.A03.setText("" + database.getWoSymptomName());
        holder.A04.setText(database.getOrderdate());
        holder.rightBottomTextView.setText(database.getWoStateName());

        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WoInvRequestActivity.class)
                        .putExtra("wono", database.getWono()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return databasesList.size();
    }

    /**
     * Looks up the row's views once, so each bind only sets text and the listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
