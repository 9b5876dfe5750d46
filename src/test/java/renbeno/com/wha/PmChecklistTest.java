/*
 * Checks PMDetailActivity, reached by tapping the first job on the dashboard. It lists each piece
 * of equipment in a RecyclerView, with a nested layout of items showing stored results. The loaded
 * list reaches the adapter only through the main looper. A result entered with the editor's done
 * action is saved on the server and in the static maintenanceArrayList. The done button closes the
 * job only when every item has a result, then returns to Main, and the closed job drops off the
 * dashboard.
 */
package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import renbeno.com.wha.activity.DashboardUserActivity;
import renbeno.com.wha.activity.Main;
import renbeno.com.wha.activity.PMDetailActivity;
import renbeno.com.wha.model.Post;

public class PmChecklistTest extends Screens {

    /** Opens somchai's dashboard and taps its first job. */
    private DashboardUserActivity tapFirstJob() throws Exception {
        DashboardUserActivity dashboard = openDashboard("somchai");
        ListView list = dashboard.findViewById(R.id.listView);
        // Clicking the row only records the intent for PMDetailActivity; next builds the activity
        // from it.
        list.getAdapter().getView(0, null, list).performClick();
        return dashboard;
    }

    /** Opens the first job of somchai's dashboard and waits for its checklist. */
    private PMDetailActivity openFirstJob() throws Exception {
        PMDetailActivity detail = next(tapFirstJob(), PMDetailActivity.class);
        final RecyclerView checklist = detail.findViewById(R.id.maintenanceRecyclerView);
        // The first job has two pieces of equipment.
        await(() -> rows(checklist).size() == 2);
        return detail;
    }

    private static LinearLayout items(PMDetailActivity detail, int equipment) {
        // Each equipment row holds its items as child views of a plain LinearLayout, not as a
        // second RecyclerView.
        return rows((RecyclerView) detail.findViewById(R.id.maintenanceRecyclerView)).get(equipment).findViewById(R.id.itemsLayout);
    }

    private boolean closed() {
        // This reads the closed flag of the first job in the server's own data, so it shows what
        // the done button sent.
        return standIn.rows("pmJobs").get(0).get("closed").getAsBoolean();
    }

    @Test
    public void showsTheEquipmentAndItemsWithTheirStoredResults() throws Exception {
        PMDetailActivity detail = openFirstJob();
        assertEquals("PM-0001", text(detail.getWindow().getDecorView(), R.id.headTextView));
        assertEquals("เครื่องปั๊มน้ำ 1", text(detail.getWindow().getDecorView(), R.id.machineTextView));
        List<View> equipment = rows((RecyclerView) detail.findViewById(R.id.maintenanceRecyclerView));
        assertEquals("มอเตอร์", text(equipment.get(0), R.id.eqNameTextView));
        assertEquals("ใบพัด", text(equipment.get(1), R.id.eqNameTextView));

        LinearLayout motor = items(detail, 0);
        assertEquals(2, motor.getChildCount());
        assertEquals("วัดกระแสไฟ", text(motor.getChildAt(0), R.id.nameTextView));
        // The range is shown as minimum, spaced dash, maximum.
        assertEquals("8 - 12", text(motor.getChildAt(0), R.id.rangeTextView));
        assertEquals("แอมป์", text(motor.getChildAt(0), R.id.noteTextView));
        assertEquals("10", text(motor.getChildAt(0), R.id.resultEditText));
        // The second motor item has no stored result, which is why done is refused in the test
        // below.
        assertEquals("", text(motor.getChildAt(1), R.id.resultEditText));
    }

    @Test
    public void theLoadedChecklistReachesTheListOnlyOnTheMainThread() throws Exception {
        DashboardUserActivity dashboard = tapFirstJob();
        PMDetailActivity detail;
        // While the test holds the lock, the server cannot answer the checklist request, so the
        // screen is set up before any data exists.
        synchronized (standIn) {
            // The stand-in holds the checklist's answer until the screen is up.
            detail = next(dashboard, PMDetailActivity.class);
        }
        // Lets the answer come in and the load finish; its end waits on the main looper.
        Thread.sleep(500);
        final RecyclerView checklist = detail.findViewById(R.id.maintenanceRecyclerView);
        // The answer has arrived on another thread, but the adapter is still empty because the
        // main looper has not run.
        assertEquals(0, checklist.getAdapter().getItemCount());
        await(() -> rows(checklist).size() == 2);
    }

    @Test
    public void doneWithAnItemLeftOpenKeepsTheJobOpen() throws Exception {
        PMDetailActivity detail = openFirstJob();
        // The second motor item is still empty, so the done button refuses to close the job.
        detail.findViewById(R.id.doneButton).performClick();
        await(() -> "กรุณาตรวจสอบให้ครบถ้วนก่อนปิดงาน".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(closed());
    }

    @Test
    public void doneAfterEveryResultIsEnteredClosesTheJob() throws Exception {
        final PMDetailActivity detail = openFirstJob();
        EditText temperature = items(detail, 0).getChildAt(1).findViewById(R.id.resultEditText);
        temperature.setText("45");
        // The result is saved by the editor's done action, so setText alone would not send it.
        temperature.onEditorAction(EditorInfo.IME_ACTION_DONE);
        EditText cracks = items(detail, 1).getChildAt(0).findViewById(R.id.resultEditText);
        cracks.setText("ไม่พบ");
        cracks.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> {
            JsonObject job = standIn.rows("pmJobs").get(0);
            // Both results are checked in the job's raw JSON, since each is saved by its own
            // request.
            return job.toString().contains("\"result\":\"45\"") && job.toString().contains("\"result\":\"ไม่พบ\"");
        });
        // maintenanceArrayList is static, so this model outlives the activity: equipment 0, item 1
        // now holds the typed result.
        assertEquals("45", PMDetailActivity.maintenanceArrayList.get(0).getEq_detail().get(1).getResult());

        detail.findViewById(R.id.doneButton).performClick();
        await(() -> "ปิดงาน PM-0001 เรียบร้อยแล้ว".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(closed());
        // After closing the job, the screen starts Main.
        assertEquals(Main.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        ListView list = openDashboard("somchai").findViewById(R.id.listView);
        // Only the job that was not closed is still listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("PM-0002", ((Post) list.getAdapter().getItem(0)).getId());
    }
}
