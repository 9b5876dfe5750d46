package renbeno.com.wha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import renbeno.com.wha.R;

/**
 * Starts a job on the asset from the "assetCode" extra: the machine button picks one of that
 * asset's machines and shows it. With "wo" "1" the new request form opens next.
 */
public class JobStartBegin extends AppCompatActivity {
    private String assetCode;
    private TextView machineTextView;
    private String wo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_start_begin);
        Intent intent = getIntent();
        assetCode = intent.getStringExtra("assetCode");
        wo = intent.getStringExtra("wo");
        ((TextView) findViewById(R.id.assetTextView)).setText(assetCode);
        machineTextView = findViewById(R.id.machineTextView);
        findViewById(R.id.machineButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(JobStartBegin.this, SelectMachineActivity.class).putExtra("asset", assetCode), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MasterAdapter answers a tapped machine with result code 1.
        if (resultCode == 1) {
            machineTextView.setText(data.getStringExtra("code") + "\n" + data.getStringExtra("nameth") + "\n" + data.getStringExtra("mc_kind"));
            if ("1".equals(wo)) {
                startActivity(new Intent(this, WoRequestNewActivity.class));
            }
        }
    }
}
