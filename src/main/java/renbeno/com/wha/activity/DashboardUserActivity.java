/*
 * Shows the work orders of one user as a list. onCreate reads the user id, a display name and a
 * work count from the intent, and the server path from shared preferences. It then starts a
 * background task that posts to get_wo_dashboard.php with the user id in the query string. The raw
 * reply returns to the main thread, where showData turns it into Post items for a
 * JobWaitCloseAdapter or shows a toast when there are no orders or on error.
 */
package renbeno.com.wha.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import renbeno.com.wha.R;
import renbeno.com.wha.adapter.JobWaitCloseAdapter;
import renbeno.com.wha.model.Post;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DashboardUserActivity extends AppCompatActivity {
    private String amountWork;
    private JobWaitCloseAdapter mAdapter;
    private ListView mListView;
    private String nameth;
    private String programpath;
    private ImageView requestImageView;
    private SharedPreferences sharedpreferences;
    private TextView userTextView;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_user);
        setView();
        // The task must start after setView, because doInBackground reads programpath and userid,
        // which setView fills.
        new SimpleTask().execute();
    }

    private void setView() {
        this.requestImageView = findViewById(R.id.requestImageView);
        this.mListView = findViewById(R.id.listView);
        this.mListView.setDivider(null);
        this.userTextView = findViewById(R.id.userTextView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back_white_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashboardUserActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        this.userid = intent.getStringExtra("userid");
        this.nameth = intent.getStringExtra("nameth");
        this.amountWork = intent.getStringExtra("amountWork");
        // With a name extra, the heading shows the count in brackets before the name; for example,
        // amountWork "3" and name "A" give "(3) A". Without a name, a fixed heading is shown.
        if (this.nameth != null) {
            this.userTextView.setText("(" + this.amountWork + ") " + this.nameth);
        } else {
            this.userTextView.setText("งานที่รับผิดชอบ");
        }
        // These are the same "ip_address" preferences that the approval screens read the server
        // base path from.
        this.sharedpreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        this.programpath = this.sharedpreferences.getString("programpath", "");
        this.requestImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen receives the id under the key "userId", while this screen
                // reads it from "userid".
                DashboardUserActivity.this.startActivity(new Intent(DashboardUserActivity.this, HistoryActivity.class).putExtra("userId", DashboardUserActivity.this.userid));
            }
        });
    }

    // The server answers "false" when there is no work order for the user.
    private void showData(String ss) {
        if (ss.equals("false")) {
            Toast.makeText(getApplicationContext(), "ไม่มีการแจ้งซ่อมในระบบ", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any reply other than "false" is parsed as JSON into Blog, and its posts go straight to
        // the adapter. An empty or non-JSON reply gets the error toast.
        Blog blog;
        try {
            blog = new Gson().fromJson(ss, Blog.class);
        } catch (JsonSyntaxException e) {
            blog = null;
        }
        if (blog == null) {
            Toast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_SHORT).show();
            return;
        }
        List<Post> posts = blog.getPosts();
        this.mAdapter = new JobWaitCloseAdapter(this, posts);
        this.mListView.setAdapter(this.mAdapter);
    }

    /**
     * Runs the HTTP call off the main thread and hands the body string to onPostExecute; as an
     * inner class it keeps a reference to the activity.
     */
    private class SimpleTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The URL is built by plain concatenation, so programpath must end with a slash;
                // for example, path "p/" and user "u1" give "p/get_wo_dashboard.php?username=u1".
                String packageUrl = DashboardUserActivity.this.programpath + "get_wo_dashboard.php?" + ("username=" + DashboardUserActivity.this.userid);
                OkHttpClient client = new OkHttpClient();
                // The body is an empty form; the only parameter travels in the URL.
                FormBody body = new FormBody.Builder().build();
                Request request = new Request.Builder().url(packageUrl).post(body).build();
                // execute blocks this background thread. Any exception, including one from a null
                // body, is caught and turned into null.
                return client.newCall(request).execute().body().string();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String ss) {
            // On null only the error toast is shown. The list stays empty.
            if (ss != null) {
                DashboardUserActivity.this.showData(ss);
            } else {
                Toast.makeText(getApplicationContext(), "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
