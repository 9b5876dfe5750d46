/*
 * Lets the user pick an asset from a list that the server filters by a search text. onCreate reads
 * the server path and userId from the "ip_address" preferences and wo from the Intent, then loads
 * once with an empty search. After that, every change to searchEditText updates search and calls
 * getAsset again. getAsset sends userId and the search text through APIService.getAsset. When the
 * reply is usable, it rebuilds masterArrayList and an AssetAdapter that is also handed wo. The
 * shared search field is what lets each reply detect that the text has changed since its request.
 */
package renbeno.com.wha.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renbeno.com.wha.R;
import renbeno.com.wha.adapter.AssetAdapter;
import renbeno.com.wha.api.APIService;
import renbeno.com.wha.model.Master;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectAssetActivity extends AppCompatActivity {
    private ArrayList<Master> masterArrayList;
    private SharedPreferences sharedPreferences;
    private ConstraintLayout backLayout;
    private ConstraintLayout cancelLayout;
    private AssetAdapter assetAdapter;
    private RecyclerView recyclerView;
    /**
     * search starts empty, so the first load sends an empty search text. wo is only passed on to
     * each AssetAdapter.
     */
    private String programpath, search = "", userId, wo = "";
    private EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_asset);

        sharedPreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        programpath = sharedPreferences.getString("programpath", "");
        // Null rather than empty when the key is absent, and passed to the API as it is.
        userId = sharedPreferences.getString("userId", null);

        Intent intent = getIntent();
        wo = intent.getStringExtra("wo");

        searchEditText = findViewById(R.id.searchEditText);
        cancelLayout = findViewById(R.id.cancelLayout);
        backLayout = findViewById(R.id.backLayout);
        recyclerView = findViewById(R.id.recyclerView);

        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reload the list on every change of the search text
                search = s.toString();

                // The cancel button is visible only while there is text to clear.
                if (!search.equals("")) {
                    cancelLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelLayout.setVisibility(View.GONE);
                }

                getAsset();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires onTextChanged, which hides the cancel button and reloads. No
                // explicit getAsset is needed here.
                search = "";
                searchEditText.setText("");
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectAssetActivity.this.onBackPressed();
            }
        });

        // The TextWatcher fires only on changes, so this explicit call fills the list when the
        // screen opens.
        getAsset();
    }

    private void getAsset() {
        // A new Retrofit instance is built for each call. Retrofit rejects a base URL that does
        // not end in '/', so programpath must be a full URL with a trailing slash; the empty
        // default would make baseUrl throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(programpath)
                .addConverterFactory(GsonConverterFactory.create()).build();
        APIService apiService = retrofit.create(APIService.class);
        Call<List<Master>> call = apiService.getAsset(userId, search);
        // Captures the text this request was made for, so the callback can compare it with the
        // current search. Typing "a" then "ab" sends two requests, and if the "a" reply arrives
        // last it is dropped.
        final String searched = search;
        // enqueue runs the call off the main thread and, on Android, delivers the callbacks on the
        // main thread, so the views can be changed inside them.
        call.enqueue(new Callback<List<Master>>() {
            @Override
            public void onResponse(Call<List<Master>> call, Response<List<Master>> response) {
                // A null body, as with an error status, leaves the previous list on screen, and so
                // does the reply to a search text that has changed since.
                if (response.body() != null && searched.equals(search)) {
                    masterArrayList = new ArrayList<>();
                    masterArrayList.addAll(response.body());

                    // Each accepted reply gets a new layout manager and adapter instead of an
                    // update to the old ones.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    assetAdapter = new AssetAdapter(SelectAssetActivity.this, masterArrayList, wo);
                    recyclerView.setAdapter(assetAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Master>> call, Throwable t) {
                // Network and conversion errors show their message in a toast, and the current
                // list is kept.
                Toast.makeText(SelectAssetActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
