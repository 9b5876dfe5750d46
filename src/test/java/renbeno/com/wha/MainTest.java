/*
 * Checks Main's start screen. Pressing the dashboard button with both fields filled stores the
 * server and user in the "ip_address" preferences and starts DashboardUserActivity with the user.
 * A later launch of Main fills both fields from those preferences. With the user left empty, each
 * of the three buttons shows a toast, starts nothing and stores nothing.
 */
package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import renbeno.com.wha.activity.DashboardUserActivity;
import renbeno.com.wha.activity.Main;

public class MainTest extends Screens {

    @Test
    public void storesTheServerAndTheUserThenOpensTheDashboard() {
        // This cuts the last character (the trailing slash) off standIn.url(). The stored value is
        // still expected to equal the full url, so Main adds the slash back.
        String address = standIn.url().substring(0, standIn.url().length() - 1);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((EditText) main.findViewById(R.id.serverEditText)).setText(address);
        ((EditText) main.findViewById(R.id.userEditText)).setText("somchai");
        // The preferences are checked right after the click with no await, so Main writes them
        // inside the click handler.
        main.findViewById(R.id.dashboardButton).performClick();

        SharedPreferences preferences = main.getSharedPreferences("ip_address", 0);
        assertEquals(standIn.url(), preferences.getString("programpath", null));
        assertEquals(standIn.url(), preferences.getString("ip", null));
        // The same user is stored under three keys, so screens reading any of them see one value.
        for (String key : new String[]{"userId", "username", "StaffCODE"}) {
            assertEquals("somchai", preferences.getString(key, null));
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardUserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("somchai", intent.getStringExtra("userid"));

        // A fresh Main fills both fields from the stored preferences when it is set up.
        Main again = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(standIn.url(), ((EditText) again.findViewById(R.id.serverEditText)).getText().toString());
        assertEquals("somchai", ((EditText) again.findViewById(R.id.userEditText)).getText().toString());
    }

    @Test
    public void anEmptyFieldGetsAToastAndOpensNothing() {
        for (int button : new int[]{R.id.dashboardButton, R.id.approveButton, R.id.newJobButton}) {
            // The server field is still filled, so the empty user alone triggers the toast.
            Main main = pressOnMain(button, "");
            assertEquals("กรุณากรอกที่อยู่เซิร์ฟเวอร์และรหัสผู้ใช้", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The activity is only built, not set up, to get a Context for the preferences; the null
        // shows that no button press stored a path.
        assertNull(Robolectric.buildActivity(Main.class).get().getSharedPreferences("ip_address", 0).getString("programpath", null));
    }
}
