/*
 * Lists the work orders waiting for the current user's approval. Each time the screen resumes, it
 * asks the server through Retrofit for that user's list. When the reply arrives, it builds a fresh
 * ApproveBmAdapter over the list and attaches it to the RecyclerView. The server base path and
 * user id come from the "ip_address" shared preferences, read once in onCreate, which runs before
 * the first onResume.
 */
package renbeno.com.wha.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renbeno.com.wha.R;
import renbeno.com.wha.adapter.ApproveBmAdapter;
import renbeno.com.wha.api.APIService;
import renbeno.com.wha.model.NewWo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApproveBmActivity extends AppCompatActivity {
    private ApproveBmAdapter newWoAdapter;
    private ArrayList<NewWo> newWoArrayList;
    private String programpath;
    private RecyclerView recyclerView;
    private SharedPreferences sharedPreferences;
    private String userId;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        // Reloading here rather than in onCreate refreshes the list every time the screen comes
        // back to the front, for example after the detail screen approves or rejects an order and
        // goes back.
        getWoApprove();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_bm);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("รออนุมัติปิดงาน");
        this.sharedPreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        this.programpath = this.sharedPreferences.getString("programpath", "");
        this.userId = this.sharedPreferences.getString("userId", "");
        this.recyclerView = findViewById(R.id.recyclerView);
    }

    private void getWoApprove() {
        // A new Retrofit client is built for each call; programpath is the base URL and userId
        // selects whose pending orders are returned.
        new Retrofit.Builder().baseUrl(this.programpath).addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class).getWoApprove(this.userId).enqueue(new Callback<List<NewWo>>() {
            @Override
            public void onResponse(Call<List<NewWo>> call, Response<List<NewWo>> response) {
                // A null body, such as on an error status, yields an empty list, so the screen
                // shows no rows instead of keeping the old ones.
                ApproveBmActivity.this.newWoArrayList = new ArrayList<>();
                if (response.body() != null) {
                    ApproveBmActivity.this.newWoArrayList.addAll(response.body());
                }
                ApproveBmActivity.this.newWoAdapter = new ApproveBmAdapter(ApproveBmActivity.this, ApproveBmActivity.this.newWoArrayList);
                ApproveBmActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(ApproveBmActivity.this));
                ApproveBmActivity.this.recyclerView.setAdapter(ApproveBmActivity.this.newWoAdapter);
            }

            @Override
            public void onFailure(Call<List<NewWo>> call, Throwable t) {
                Toast.makeText(ApproveBmActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
