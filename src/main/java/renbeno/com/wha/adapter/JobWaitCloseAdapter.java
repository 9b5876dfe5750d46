/*
 * ListView adapter over a list of Post jobs. Each listview_job row shows id, machine name, order
 * date and status. A tap opens PMDetailActivity with six of the job's fields as extras, including
 * code and responsible, which the row does not show. The item id is simply the position.
 */
package renbeno.com.wha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import renbeno.com.wha.R;
import renbeno.com.wha.activity.PMDetailActivity;
import renbeno.com.wha.model.Post;

/**
 * Lists a user's PM jobs. Tapping a row opens PMDetailActivity with that job's fields.
 */
public class JobWaitCloseAdapter extends BaseAdapter {
    private Context context;
    private List<Post> posts;

    public JobWaitCloseAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; a new one is inflated only when the ListView has none to
        // give.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_job, parent, false);
        }
        // Declared final for the click listener below; findViewById runs on every call, as there
        // is no holder.
        final Post post = posts.get(position);
        ((TextView) view.findViewById(R.id.idTextView)).setText(post.getId());
        ((TextView) view.findViewById(R.id.machineTextView)).setText(post.getMachine_name());
        ((TextView) view.findViewById(R.id.dateTextView)).setText(post.getOrder_date());
        ((TextView) view.findViewById(R.id.statusTextView)).setText(post.getStatus());
        // Replaced on every getView, so a reused row opens the job now at its position and not the
        // one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PMDetailActivity.class)
                        .putExtra("id", post.getId())
                        .putExtra("code", post.getCode())
                        .putExtra("status", post.getStatus())
                        .putExtra("responsible", post.getResponsible())
                        .putExtra("order_date", post.getOrder_date())
                        .putExtra("machine_name", post.getMachine_name()));
            }
        });
        return view;
    }
}
