package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renbeno.com.wha.activity.DashboardUserActivity;
import renbeno.com.wha.activity.Main;
import standin.StandInServer;

/**
 * What the screen tests share: a stand-in server with fresh data for each test, and the ways the
 * app's own screens hand on to each other.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    protected StandInServer standIn;

    @Before
    public void startStandIn() throws IOException {
        standIn = new StandInServer(0, Paths.get("stubs/data.json"));
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Opens Main as the launcher does, types the stand-in's address and the user, and presses the button. */
    protected Main pressOnMain(int buttonId, String user) {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((EditText) main.findViewById(R.id.serverEditText)).setText(standIn.url());
        ((EditText) main.findViewById(R.id.userEditText)).setText(user);
        main.findViewById(buttonId).performClick();
        return main;
    }

    /** Opens the user's dashboard from Main and waits for its list of jobs. */
    protected DashboardUserActivity openDashboard(String user) throws Exception {
        DashboardUserActivity dashboard = next(pressOnMain(R.id.dashboardButton, user), DashboardUserActivity.class);
        final ListView list = dashboard.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        return dashboard;
    }

    /** Points the screens opened from now on at a folder the stand-in does not serve: every answer is an empty 404. */
    protected void serveNothingFromNowOn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ip_address", 0).edit().putString("programpath", standIn.url() + "gone/").commit();
    }

    /** Opens the activity that from started last, after checking that it is of that type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished picker's result back to the screen that started it. */
    protected static void returnResult(Activity picker, Activity to) {
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Brings a screen back to the front, as when the screen above it closes. */
    protected static void comeBackTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Runs the main looper until the condition holds, as the stand-in's answers come in. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the screen did not get its answer in 5 s");
    }

    /** The rows a RecyclerView shows once it is laid out. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
