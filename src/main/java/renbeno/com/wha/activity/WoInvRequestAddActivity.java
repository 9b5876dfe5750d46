/*
 * Shows one inventory item passed in by intent extras, reads an amount the user types, and sends a
 * request for that item against a work order number to the server. onCreate first calls
 * setFindViewById, which copies the item extras into fields and binds the labels. It then reads
 * the user code and the server settings from the "ip_address" preferences and the work order
 * number from the intent. A tap on issLayout checks the amount and calls insertInvRequest, which
 * posts asynchronously and closes the screen only on a success status.
 */
package renbeno.com.wha.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import renbeno.com.wha.R;
import renbeno.com.wha.api.APIService;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WoInvRequestAddActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;
    private String code;
    private String nameth;
    private String nameen;
    private String uop;
    private String onhand;
    private String imagePath;
    private String programpath;
    private String IP;
    private String userId;
    private String wono;

    private Toolbar toolbar;
    private ImageView imageView;
    private TextView codeTextView, namethTextView, nameenTextView, uopTextView, onhandTextView;
    private EditText editText;
    private ConstraintLayout issLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issinv);
        // This must run before the image check below, because it is what sets imagePath and also
        // fills code and uop for the click handler.
        setFindViewById();
        // Missing keys read as empty strings, and an empty programpath is not a valid base URL, so
        // building the Retrofit client would throw.
        sharedPreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("StaffCODE", "");
        programpath = sharedPreferences.getString("programpath", "");
        IP = sharedPreferences.getString("ip", "");
        wono = getIntent().getStringExtra("wono");

        issLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: text present, text not empty, parsed value not zero.
                // Text that is not an integer, or one beyond int range, makes parseInt throw here
                // rather than show the toast, while a negative value such as "-3" passes.
                if (editText.getText() != null && !editText.getText().toString().equals("") && Integer.parseInt(editText.getText().toString()) != 0) {
                    // Parsing again normalizes the amount, so "007" is sent as "7". Commas are
                    // stripped from the unit, so "1,000" is sent as "1000".
                    insertInvRequest(wono, code, userId, String.valueOf(Integer.parseInt(editText.getText().toString())), uop.replace(",", ""));
                } else {
                    Toast.makeText(WoInvRequestAddActivity.this, "กรุณากรอกจำนวนที่ต้องการให้ถูกต้อง", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Log.e("IP + imagePath", IP + imagePath);

        // Without a path the image view keeps its layout visibility. The URL is the IP preference
        // and the path joined with no separator, so any slash between them must already be in one
        // of the two.
        if (imagePath != null && !imagePath.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(IP + imagePath).into(imageView);
        }
    }

    /**
     * Amount and unit arrive as strings. A new Retrofit client is built on programpath for each
     * call, and the API receives userId before code, the reverse of this method's parameter order.
     */
    private void insertInvRequest(String wono, String code, String userId, String amt, String uop) {
        new Retrofit.Builder()
                .baseUrl(programpath)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class)
                .insertInvRequest(wono, userId, code, amt, uop)
                .enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // A success status closes the screen. An error status or a transport failure
                        // shows a toast and keeps the screen, with the amount typed.
                        if (!response.isSuccessful()) {
                            Toast.makeText(WoInvRequestAddActivity.this, "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(WoInvRequestAddActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Absent extras leave these fields null, and setText(null) shows an empty label.
     */
    private void setFindViewById() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        nameth = intent.getStringExtra("nameth");
        nameen = intent.getStringExtra("nameen");
        uop = intent.getStringExtra("uop");
        onhand = intent.getStringExtra("onhand");
        imagePath = intent.getStringExtra("imagePath");

        toolbar = findViewById(R.id.toolbar);

        imageView = findViewById(R.id.imageView);
        editText = findViewById(R.id.editText);
        issLayout = findViewById(R.id.issLayout);

        codeTextView = findViewById(R.id.codeTextView);
        namethTextView = findViewById(R.id.namethTextView);
        nameenTextView = findViewById(R.id.nameenTextView);
        uopTextView = findViewById(R.id.uopTextView);
        onhandTextView = findViewById(R.id.onhandTextView);

        codeTextView.setText(code);
        namethTextView.setText(nameth);
        nameenTextView.setText(nameen);
        uopTextView.setText(uop);
        onhandTextView.setText(onhand);

        toolbar.setTitle("ขอเบิกอะไหล่");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // This is non-null here because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow behaves the same as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
