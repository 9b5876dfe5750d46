/*
 * Screen that only inflates the activity_wo_request_new layout and reads no extras, listeners or
 * network data.
 */
package renbeno.com.wha.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import renbeno.com.wha.R;

public class WoRequestNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_request_new);
    }
}
