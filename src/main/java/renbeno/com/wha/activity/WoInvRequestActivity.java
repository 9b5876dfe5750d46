/*
 * Shows the spare-part requests of one work order and adds new ones. Each onResume fetches the
 * list through getInvRequest(wono, username) and replaces the adapter, so coming back from
 * WoInvRequestAddActivity shows the request just added. The add button starts SelectInvActivity
 * for a result. A result code 1 hands the chosen code to getInvDetail, and that reply's fields
 * become extras for WoInvRequestAddActivity, together with wono. One APIService, built in onCreate
 * from the stored address, serves both calls.
 */
package renbeno.com.wha.activity;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renbeno.com.wha.R;
import renbeno.com.wha.adapter.InvRequestAdapter;
import renbeno.com.wha.api.APIService;
import renbeno.com.wha.model.Inventory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The spare-part requests of the work order from the "wono" extra, fetched again each time the
 * screen resumes. The add button picks a part in SelectInvActivity and opens
 * WoInvRequestAddActivity for it.
 */
public class WoInvRequestActivity extends AppCompatActivity {
    /**
     * Built once in onCreate and shared by both requests, so both always use the address stored at
     * creation.
     */
    private APIService apiService;
    private RecyclerView recyclerView;
    /**
     * Main stores the same value under "username" as under "userId", so this is the user typed on
     * the launcher.
     */
    private String username;
    private String wono;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_inv_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.wono = getIntent().getStringExtra("wono");
        setTitle(this.wono);
        SharedPreferences sharedPreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        this.username = sharedPreferences.getString("username", "");
        this.apiService = new Retrofit.Builder().baseUrl(sharedPreferences.getString("programpath", "")).addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class);
        this.recyclerView = findViewById(R.id.recyclerView);
        // Set once here, because each reply only swaps the adapter.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(WoInvRequestActivity.this, SelectInvActivity.class), 1);
            }
        });
    }

    @Override
    protected void onResume() {
        // This also runs on the first resume after onCreate, so onCreate makes no fetch of its
        // own; the call is asynchronous, so running it before super.onResume changes nothing.
        getInvRequest();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, since the add button is the only place this screen
        // starts an activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
        // SelectInvActivity answers a tapped part with result code 1 and its "code".
        if (resultCode == 1) {
            // Android delivers the result before onResume, so the list refetch in onResume runs as
            // well.
            getInvDetail(data.getStringExtra("code"));
        }
    }

    private void getInvRequest() {
        this.apiService.getInvRequest(this.wono, this.username).enqueue(new Callback<List<Inventory>>() {
            @Override
            public void onResponse(Call<List<Inventory>> call, Response<List<Inventory>> response) {
                // A null body leaves an empty list, which still replaces the previous adapter, so
                // rows shown before disappear.
                ArrayList<Inventory> inventoryArrayList = new ArrayList<>();
                if (response.body() != null) {
                    inventoryArrayList.addAll(response.body());
                }
                // The wono goes to the adapter so its rows can refer back to this work order.
                WoInvRequestActivity.this.recyclerView.setAdapter(new InvRequestAdapter(WoInvRequestActivity.this, inventoryArrayList, WoInvRequestActivity.this.wono));
            }

            @Override
            public void onFailure(Call<List<Inventory>> call, Throwable t) {
                Toast.makeText(WoInvRequestActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getInvDetail(String code) {
        this.apiService.getInvDetail(code, this.username).enqueue(new Callback<Inventory>() {
            @Override
            public void onResponse(Call<Inventory> call, Response<Inventory> response) {
                Inventory inventory = response.body();
                // With no body, as on an error status, nothing opens and no message is shown; only
                // a network failure reaches the toast below.
                if (inventory == null) {
                    return;
                }
                // The part's image is passed under "imagePath", not "image"; onhand stays the
                // string the server sent.
                startActivity(new Intent(WoInvRequestActivity.this, WoInvRequestAddActivity.class)
                        .putExtra("code", inventory.getCode())
                        .putExtra("nameth", inventory.getNameth())
                        .putExtra("nameen", inventory.getNameen())
                        .putExtra("uop", inventory.getUop())
                        .putExtra("onhand", inventory.getOnhand())
                        .putExtra("imagePath", inventory.getImage())
                        .putExtra("wono", WoInvRequestActivity.this.wono));
            }

            @Override
            public void onFailure(Call<Inventory> call, Throwable t) {
                Toast.makeText(WoInvRequestActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
