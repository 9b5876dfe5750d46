/*
 * Shows each Maintenance as a row: its name, then one inflated view per MaintenanceDetail in
 * itemsLayout with the item's name, a "min - max" range, a note and an editable result. When the
 * keyboard's done action fires on a result field, the text is written into that MaintenanceDetail.
 * An updatePMMaintenance task then posts id, eq_code, mainten_code and result as a form to
 * update_pm_maintenance.php at the stored address. Because the value is kept in the model, a
 * rebound row shows the typed result. Tasks run on the thread pool, so several posts can be in
 * flight at once and finish in any order.
 */
package renbeno.com.wha.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import renbeno.com.wha.R;
import renbeno.com.wha.model.Maintenance;
import renbeno.com.wha.model.MaintenanceDetail;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the equipment of a PM job, each with its checklist items. The keyboard's done action on an
 * item's result field posts the result and keeps it in the item.
 */
public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.MyViewHolder> {
    private ArrayList<Maintenance> databasesList;
    private Context context;

    public MaintenanceAdapter(Context context, ArrayList<Maintenance> databasesList) {
        this.databasesList = databasesList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_maintenance, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Maintenance database = databasesList.get(position);

        holder.eqNameTextView.setText(database.getEq_name());
        // A recycled holder still holds the items of the equipment it showed before.
        holder.itemsLayout.removeAllViews();
        // eq_detail must not be null, as it is iterated directly; an empty list leaves a row with
        // only the equipment name.
        for (final MaintenanceDetail detail : database.getEq_detail()) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.recyclerview_maintenance_item, holder.itemsLayout, false);
            ((TextView) itemView.findViewById(R.id.nameTextView)).setText(detail.getMainten_name());
            ((TextView) itemView.findViewById(R.id.rangeTextView)).setText(detail.getMin() + " - " + detail.getMax());
            ((TextView) itemView.findViewById(R.id.noteTextView)).setText(detail.getNote());
            EditText resultEditText = itemView.findViewById(R.id.resultEditText);
            // Restores the model's value, so a rebind after a done action shows what was typed.
            resultEditText.setText(detail.getResult());
            resultEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // The model is updated before the post starts, so the task reads the new
                        // value and the row keeps it even when the post fails.
                        detail.setResult(v.getText().toString());
                        // A plain execute would run the tasks one after another on a serial
                        // executor; the thread pool lets each item's post go on its own.
                        new updatePMMaintenance().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detail);
                    }
                    // Not consumed, so the keyboard still closes.
                    return false;
                }
            });
            // Every item view is added to the row's own layout, which is why that layout is
            // cleared at the start of each bind.
            holder.itemsLayout.addView(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return databasesList.size();
    }

    /**
     * Posts one item's result. It returns the server's "success" value, "0" when the body is not
     * JSON with that key, or null on a network failure. Only "1" counts as stored.
     */
    private class updatePMMaintenance extends AsyncTask<MaintenanceDetail, Void, String> {

        @Override
        protected String doInBackground(MaintenanceDetail... details) {
            try {
                MaintenanceDetail detail = details[0];
                // Read on each post, so an address changed in Main applies to the next post.
                String programpath = context.getSharedPreferences("ip_address", Context.MODE_PRIVATE).getString("programpath", "");

                // OkHttp's FormBody.Builder rejects a null name or value, so each of these four
                // fields must be set; such an exception is caught below and yields null.
                RequestBody requestBody = new FormBody.Builder()
                        .add("id", detail.getId())
                        .add("eq_code", detail.getEq_code())
                        .add("mainten_code", detail.getMainten_code())
                        .add("result", detail.getResult())
                        .build();

                Request request = new Request.Builder()
                        .url(programpath + "update_pm_maintenance.php")
                        .post(requestBody)
                        .build();

                // A blocking call, allowed because doInBackground runs off the main thread.
                Response response = new OkHttpClient().newCall(request).execute();
                // Stays "0" when the body is not JSON or lacks "success".
                String success = "0";
                try {
                    // A body like {"success":"1"} gives "1"; org.json's getString also turns a
                    // numeric 1 into "1".
                    success = new JSONObject(response.body().string()).getString("success");
                } catch (JSONException e) {
                    Log.e("error", e.getMessage());
                }
                return success;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread; both null and "0" raise the same toast, while the result
            // stays in the model either way.
            if (!"1".equals(s)) {
                Toast.makeText(context, "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Holds the equipment name and the container that each bind refills with item views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView eqNameTextView;
        private LinearLayout itemsLayout;

        public MyViewHolder(View view) {
            super(view);
            eqNameTextView = view.findViewById(R.id.eqNameTextView);
            itemsLayout = view.findViewById(R.id.itemsLayout);
        }
    }
}
