/*
 * Checks the user dashboard. A user with open jobs sees them as ListView rows, and tapping a row
 * starts PMDetailActivity with the job's fields as extras. A user without jobs, or a dashboard
 * whose requests get empty answers, gets a toast and no adapter. The request image starts
 * HistoryActivity. Each test reaches the dashboard through Main with the Screens helpers, against
 * a standIn server loaded with fresh data.
 */
package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import renbeno.com.wha.activity.DashboardUserActivity;
import renbeno.com.wha.activity.HistoryActivity;
import renbeno.com.wha.activity.Main;
import renbeno.com.wha.activity.PMDetailActivity;

public class DashboardTest extends Screens {

    @Test
    public void listsTheUsersOpenJobsAndATapOpensTheJob() throws Exception {
        DashboardUserActivity dashboard = openDashboard("somchai");
        ListView list = dashboard.findViewById(R.id.listView);

        // openDashboard only returns once an adapter is set, so this count comes from the server's
        // answer rather than an empty list.
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row, which is not attached to the
        // ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("PM-0001", text(row, R.id.idTextView));
        assertEquals("เครื่องปั๊มน้ำ 1", text(row, R.id.machineTextView));
        assertEquals("2026-12-02 09:00:00", text(row, R.id.dateTextView));
        assertEquals("รอตรวจเช็ค", text(row, R.id.statusTextView));
        assertEquals("PM-0002", text(list.getAdapter().getView(1, null, list), R.id.idTextView));

        // performClick on a detached row only reaches a listener set on the row itself, so passing
        // here shows the adapter sets that listener, not the ListView's item-click handler.
        row.performClick();
        // Robolectric records the intent instead of running the activity, and
        // getNextStartedActivity removes it from that record.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PMDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PM-0001", intent.getStringExtra("id"));
        // The machine code and the responsible user are not shown on the row, so they must come
        // from the adapter's item behind it.
        assertEquals("MC-101", intent.getStringExtra("code"));
        assertEquals("รอตรวจเช็ค", intent.getStringExtra("status"));
        assertEquals("somchai", intent.getStringExtra("responsible"));
        assertEquals("2026-12-02 09:00:00", intent.getStringExtra("order_date"));
        assertEquals("เครื่องปั๊มน้ำ 1", intent.getStringExtra("machine_name"));
    }

    @Test
    public void aUserWithoutJobsGetsTheNoWorkOrderToast() throws Exception {
        // next is used instead of openDashboard, because openDashboard waits for an adapter that
        // this user's screen never gets.
        DashboardUserActivity dashboard = next(pressOnMain(R.id.dashboardButton, "malee"), DashboardUserActivity.class);
        await(() -> "ไม่มีการแจ้งซ่อมในระบบ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) dashboard.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void anEmptyReplyGetsTheErrorToast() throws Exception {
        Main main = pressOnMain(R.id.dashboardButton, "somchai");
        // This must come after pressOnMain, since pressing the button stores the server address
        // and would overwrite the changed path, and before next, since the dashboard reads the
        // path when it is set up.
        serveNothingFromNowOn();
        DashboardUserActivity dashboard = next(main, DashboardUserActivity.class);
        await(() -> "เกิดข้อผิดพลาด กรุณาลองอีกครั้ง".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ListView) dashboard.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void theRequestImageOpensTheUsersHistory() {
        // No wait for the list, because the image click does not depend on the loaded jobs.
        DashboardUserActivity dashboard = next(pressOnMain(R.id.dashboardButton, "somchai"), DashboardUserActivity.class);
        dashboard.findViewById(R.id.requestImageView).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // This screen hands the user on under "userId", while Main's intent to the dashboard uses
        // "userid".
        assertEquals("somchai", intent.getStringExtra("userId"));
    }
}
