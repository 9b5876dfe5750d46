/*
 * Fetches and lists the work orders requested by one user. The server address comes from the
 * "ip_address" preferences and the user id from the launching intent. The two are passed to
 * APIService.getWoRequest, and the reply's rows are shown through a new HistoryAdapter. The call
 * runs asynchronously, so the RecyclerView stays empty until the reply arrives. A failed call only
 * shows a toast with the error's message and leaves the list empty.
 */
package renbeno.com.wha.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renbeno.com.wha.R;
import renbeno.com.wha.adapter.HistoryAdapter;
import renbeno.com.wha.api.APIService;
import renbeno.com.wha.model.NewWo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the work orders that the user from the "userId" extra requested. Tapping one opens its
 * spare-part requests.
 */
public class HistoryActivity extends AppCompatActivity {
    private String programpath;
    private RecyclerView recyclerView;
    private String userId;

    /**
     * Makes the action bar's up arrow act as back; returning true tells the framework the event
     * was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The approval list's layout: a lone RecyclerView with the id recyclerView.
        setContentView(R.layout.activity_approve_bm);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("ประวัติการแจ้งซ่อม");
        // Retrofit resolves endpoint names against this base, so it must end in '/', which Main's
        // store guarantees before any screen reads it.
        this.programpath = getSharedPreferences("ip_address", Context.MODE_PRIVATE).getString("programpath", "");
        this.userId = getIntent().getStringExtra("userId");
        this.recyclerView = findViewById(R.id.recyclerView);
        getWoRequest();
    }

    private void getWoRequest() {
        // A Retrofit instance and APIService are built on every call, since this screen makes only
        // this one request.
        new Retrofit.Builder().baseUrl(this.programpath).addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class).getWoRequest(this.userId).enqueue(new Callback<List<NewWo>>() {
            @Override
            public void onResponse(Call<List<NewWo>> call, Response<List<NewWo>> response) {
                // A null body, as with a non-success status, gives an empty list instead of a
                // crash; each reply builds its own list and adapter.
                ArrayList<NewWo> newWoArrayList = new ArrayList<>();
                if (response.body() != null) {
                    newWoArrayList.addAll(response.body());
                }
                // The layout manager is set together with the adapter, so the RecyclerView has
                // neither until the first reply.
                HistoryActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(HistoryActivity.this));
                HistoryActivity.this.recyclerView.setAdapter(new HistoryAdapter(HistoryActivity.this, newWoArrayList));
            }

            @Override
            public void onFailure(Call<List<NewWo>> call, Throwable t) {
                // Only the message is shown; the list keeps whatever it showed before, which on
                // first load is nothing.
                Toast.makeText(HistoryActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
