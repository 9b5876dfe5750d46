package renbeno.com.wha.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import renbeno.com.wha.R;

/**
 * Launcher. Stores the server address and the user in the "ip_address" preferences, which every
 * other screen reads, then opens the dashboard, the close approval list or a new job.
 */
public class Main extends AppCompatActivity {
    private EditText serverEditText, userEditText;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedpreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        serverEditText = findViewById(R.id.serverEditText);
        userEditText = findViewById(R.id.userEditText);
        serverEditText.setText(sharedpreferences.getString("programpath", ""));
        userEditText.setText(sharedpreferences.getString("userId", ""));

        findViewById(R.id.dashboardButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user = store();
                if (user != null) {
                    startActivity(new Intent(Main.this, DashboardUserActivity.class).putExtra("userid", user));
                }
            }
        });
        findViewById(R.id.approveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (store() != null) {
                    startActivity(new Intent(Main.this, ApproveBmActivity.class));
                }
            }
        });
        findViewById(R.id.newJobButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (store() != null) {
                    startActivity(new Intent(Main.this, SelectAssetActivity.class).putExtra("wo", "1"));
                }
            }
        });
    }

    /**
     * Stores the address as "programpath" and "ip", ending in '/' as the endpoint names are
     * appended to it, and the user under each key the screens read it by. Returns the user, or
     * null after a toast when a field is empty.
     */
    private String store() {
        String server = serverEditText.getText().toString();
        String user = userEditText.getText().toString();
        if (server.equals("") || user.equals("")) {
            Toast.makeText(this, "กรุณากรอกที่อยู่เซิร์ฟเวอร์และรหัสผู้ใช้", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        sharedpreferences.edit()
                .putString("programpath", server)
                .putString("ip", server)
                .putString("userId", user)
                .putString("username", user)
                .putString("StaffCODE", user)
                .apply();
        return user;
    }
}
