/*
 * Shows one pending work order and lets the user approve or reject it. onCreate reads the server
 * path and user id from shared preferences and the order number from the "wono" intent extra. It
 * then fills the text views from the server's detail reply and wires the two buttons. Approve
 * sends at once, while reject first opens a dialog that asks for a reason. On a successful status,
 * either request shows a toast and goes back to the previous screen; a failure or error status
 * only shows a toast and keeps the screen open.
 */
package renbeno.com.wha.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import renbeno.com.wha.R;
import renbeno.com.wha.api.APIService;
import renbeno.com.wha.model.NewWo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApproveBmDetailActivity extends AppCompatActivity {
    private Button acceptButton;
    private TextView beginSymptomTextView;
    private TextView dateTextView;
    private TextView equipTextView;
    private TextView fixDetailTextView;
    private TextView machineTextView;
    private TextView nameTextView;
    private String programpath;
    private RecyclerView recyclerView;
    private Button rejectButton;
    private SharedPreferences sharedPreferences;
    private String userId;
    private TextView woCauseTextView;
    private TextView woRemedyTextView;
    private TextView woSymptomTextView;
    /**
     * Order number from the launching intent; it is the title and the key for the detail, approve
     * and reject requests.
     */
    private String wono;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_bm_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.sharedPreferences = getSharedPreferences("ip_address", Context.MODE_PRIVATE);
        this.programpath = this.sharedPreferences.getString("programpath", "");
        this.userId = this.sharedPreferences.getString("userId", "");
        // A missing extra leaves wono null, and that null is then used as the title and sent in
        // every request.
        this.wono = getIntent().getStringExtra("wono");
        setTitle(this.wono);
        this.nameTextView = findViewById(R.id.nameTextView);
        this.dateTextView = findViewById(R.id.dateTextView);
        this.rejectButton = findViewById(R.id.rejectButton);
        this.acceptButton = findViewById(R.id.acceptButton);
        this.machineTextView = findViewById(R.id.machineTextView);
        this.equipTextView = findViewById(R.id.equipTextView);
        this.woSymptomTextView = findViewById(R.id.woSymptomTextView);
        this.beginSymptomTextView = findViewById(R.id.beginSymptomTextView);
        this.woCauseTextView = findViewById(R.id.woCauseTextView);
        this.woRemedyTextView = findViewById(R.id.woRemedyTextView);
        this.fixDetailTextView = findViewById(R.id.fixDetailTextView);
        // The detail request runs asynchronously, so the buttons work before the fields are
        // filled; approving or rejecting does not depend on the detail reply.
        getWoApproveDetail();
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApproveBmDetailActivity.this.confirmDialog(ApproveBmDetailActivity.this.wono);
            }
        });
        // Approve has no confirmation step, unlike reject.
        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApproveBmDetailActivity.this.updateWoApprove(ApproveBmDetailActivity.this.wono);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds a new dialog on each call. The typed reason is read only when the positive button is
     * pressed, so an empty field sends an empty reason.
     */
    private void confirmDialog(final String wono) {
        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_reject);
        // Back or a tap outside closes the dialog without sending anything, just as the negative
        // button does.
        dialog.setCancelable(true);
        TextView description = dialog.findViewById(R.id.descriptionTextView);
        final EditText editText = dialog.findViewById(R.id.editText);
        Button positiveButton = dialog.findViewById(R.id.positiveButton);
        Button negativeButton = dialog.findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts. If the request fails or the server
                // answers an error status, only a toast appears, and the user must open the dialog
                // again to retry.
                dialog.dismiss();
                ApproveBmDetailActivity.this.updateWoReject(wono, editText.getText().toString());
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        description.setText("ไม่อนุมัติ: " + wono);
        dialog.show();
    }

    /**
     * Fetches the order by number and copies its fields into the views. It is called only from
     * onCreate, so the fields are not refreshed when the screen resumes.
     */
    private void getWoApproveDetail() {
        new Retrofit.Builder().baseUrl(this.programpath).addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class).getWoApproveDetail(this.wono).enqueue(new Callback<NewWo>() {
            @Override
            public void onResponse(Call<NewWo> call, Response<NewWo> response) {
                // Retrofit gives a null body for an error status, so in that case the views keep
                // their layout text and no message is shown.
                if (response.body() == null) {
                    return;
                }
                ApproveBmDetailActivity.this.machineTextView.setText(response.body().getMachineName());
                ApproveBmDetailActivity.this.equipTextView.setText(response.body().getEquipName());
                ApproveBmDetailActivity.this.woSymptomTextView.setText(response.body().getWoSymptomName());
                ApproveBmDetailActivity.this.beginSymptomTextView.setText(response.body().getBeginSymptom());
                ApproveBmDetailActivity.this.woCauseTextView.setText(response.body().getWoCauseName());
                ApproveBmDetailActivity.this.woRemedyTextView.setText(response.body().getWoRemedyName());
                ApproveBmDetailActivity.this.fixDetailTextView.setText(response.body().getFixDetail());
                ApproveBmDetailActivity.this.nameTextView.setText(response.body().getResponsibled());
                ApproveBmDetailActivity.this.dateTextView.setText(response.body().getOrderdate());
            }

            @Override
            public void onFailure(Call<NewWo> call, Throwable t) {
                Toast.makeText(ApproveBmDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the order number, the reason and the current user id; on a 2xx status it confirms with
     * a toast and leaves the screen.
     */
    private void updateWoReject(final String wono, String reason) {
        new Retrofit.Builder().baseUrl(this.programpath).addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class).updateWoReject(wono, reason, this.userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // isSuccessful is true only for HTTP 200 to 299; any other status shows the
                // generic error toast and keeps the screen open for another try.
                if (!response.isSuccessful()) {
                    Toast.makeText(ApproveBmDetailActivity.this, "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ApproveBmDetailActivity.this, "ไม่อนุมัติงาน: " + wono, Toast.LENGTH_SHORT).show();
                // Returns to the previous screen once the server has accepted it. ApproveBmActivity
                // reloads its list on resume.
                ApproveBmDetailActivity.this.onBackPressed();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ApproveBmDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateWoApprove(final String wono) {
        // Follows the same flow as updateWoReject, but passes an empty string as the second
        // argument where reject passes the typed reason.
        new Retrofit.Builder().baseUrl(this.programpath).addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class).updateWoApprove(wono, "", this.userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(ApproveBmDetailActivity.this, "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ApproveBmDetailActivity.this, "อนุมัติงาน: " + wono + " เรียบร้อยแล้ว", Toast.LENGTH_SHORT).show();
                // Leaving the screen lets ApproveBmActivity reload, so the approved order leaves
                // its list once the server no longer reports it.
                ApproveBmDetailActivity.this.onBackPressed();
            }

            // Network errors and other exceptions raised while making the call land here; only the
            // message is shown and the user stays on the screen.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ApproveBmDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
