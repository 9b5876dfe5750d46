/*
 * Checks spare-part requests, reached from the dashboard's request image. HistoryActivity lists
 * the user's work orders. Tapping one opens WoInvRequestActivity, whose requests are coloured by
 * status and deleted by a long press and confirmation. The add button runs SelectInvActivity and
 * then WoInvRequestAddActivity, which refuses empty or zero amounts and posts the rest. The
 * helpers chain openHistory, openRequests, pickPart and openAdd, and each waits for the server's
 * answer before returning, so a test can start at any stage.
 */
package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import renbeno.com.wha.activity.DashboardUserActivity;
import renbeno.com.wha.activity.HistoryActivity;
import renbeno.com.wha.activity.SelectInvActivity;
import renbeno.com.wha.activity.WoInvRequestActivity;
import renbeno.com.wha.activity.WoInvRequestAddActivity;

public class SparePartRequestTest extends Screens {

    /** Opens somchai's history from the dashboard's request image. */
    private HistoryActivity openHistory() throws Exception {
        DashboardUserActivity dashboard = next(pressOnMain(R.id.dashboardButton, "somchai"), DashboardUserActivity.class);
        dashboard.findViewById(R.id.requestImageView).performClick();
        HistoryActivity history = next(dashboard, HistoryActivity.class);
        final RecyclerView list = history.findViewById(R.id.recyclerView);
        // The history's adapter is only set once the server answers, so a non-null adapter means
        // the rows are loaded.
        await(() -> list.getAdapter() != null);
        return history;
    }

    /** Taps one work order of the history and waits for its requests. */
    private WoInvRequestActivity openRequests(int workOrder, final int requests) throws Exception {
        HistoryActivity history = openHistory();
        rows((RecyclerView) history.findViewById(R.id.recyclerView)).get(workOrder).performClick();
        WoInvRequestActivity activity = next(history, WoInvRequestActivity.class);
        // The wait is for exactly that count, so passing 0 returns as soon as the screen is up.
        await(() -> rows(list(activity)).size() == requests);
        return activity;
    }

    private static RecyclerView list(WoInvRequestActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Presses add and waits for the part picker's whole list. */
    private static SelectInvActivity pickPart(WoInvRequestActivity requests) throws Exception {
        requests.findViewById(R.id.addButton).performClick();
        SelectInvActivity picker = next(requests, SelectInvActivity.class);
        final RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The part list holds three parts before any search.
        await(() -> rows(list).size() == 3);
        return picker;
    }

    /** Hands the picked part back and opens the add screen that the requests screen starts. */
    private static WoInvRequestAddActivity openAdd(SelectInvActivity picker, final WoInvRequestActivity requests) throws Exception {
        returnResult(picker, requests);
        // The requests screen starts the add screen in reaction to the result;
        // peekNextStartedActivity waits for that start without removing it, so next can still
        // check it.
        await(() -> shadowOf(requests).peekNextStartedActivity() != null);
        return next(requests, WoInvRequestAddActivity.class);
    }

    @Test
    public void historyListsTheUsersWorkOrdersAndATapShowsTheirRequests() throws Exception {
        List<View> workOrders = rows((RecyclerView) openHistory().findViewById(R.id.recyclerView));
        assertEquals(2, workOrders.size());
        assertEquals("WO2612-0001", text(workOrders.get(0), R.id.A01));
        assertEquals("MC-101\nเครื่องปั๊มน้ำ 1", text(workOrders.get(0), R.id.A02));
        assertEquals("มีเสียงดัง", text(workOrders.get(0), R.id.A03));
        assertEquals("2026-12-01 08:30:00", text(workOrders.get(0), R.id.A04));
        assertEquals("รออนุมัติปิดงาน", text(workOrders.get(0), R.id.rightBottomTextView));
        assertEquals("กำลังซ่อม", text(workOrders.get(1), R.id.rightBottomTextView));

        WoInvRequestActivity requests = openRequests(0, 2);
        // The requests screen uses the work order number as its title.
        assertEquals("WO2612-0001", requests.getTitle().toString());
        List<View> rows = rows(list(requests));
        assertEquals("SP-001", text(rows.get(0), R.id.codeTextView));
        assertEquals("ลูกปืน 6204", text(rows.get(0), R.id.namethTextView));
        assertEquals("2", text(rows.get(0), R.id.amtTextView));
        TextView pending = rows.get(0).findViewById(R.id.statusTextView);
        assertEquals("รอดำเนินการ", pending.getText().toString());
        // A pending request's status is red, and a finished one is green.
        assertEquals(Color.RED, pending.getCurrentTextColor());
        TextView done = rows.get(1).findViewById(R.id.statusTextView);
        assertEquals("เรียบร้อยแล้ว", done.getText().toString());
        assertEquals(Color.GREEN, done.getCurrentTextColor());
    }

    @Test
    public void aLongPressAndYesDeletesTheRequest() throws Exception {
        final WoInvRequestActivity requests = openRequests(0, 2);
        // The long press opens an AlertDialog, and its positive button confirms the delete.
        rows(list(requests)).get(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(list(requests)).size() == 1);
        assertEquals("SP-003", text(rows(list(requests)).get(0), R.id.codeTextView));
        assertEquals(1, standIn.rows("requests").size());
        // The server keeps only the request that was not deleted.
        assertEquals("SP-003", standIn.rows("requests").get(0).get("inv").getAsString());
    }

    @Test
    public void twoDeletesConfirmedBeforeTheFirstAnswerRemoveBothRequests() throws Exception {
        final WoInvRequestActivity requests = openRequests(0, 2);
        // While the lock is held, neither delete gets an answer, so the second is confirmed while
        // the first is still open.
        synchronized (standIn) {
            // The stand-in answers neither delete while the test holds it.
            for (View row : rows(list(requests))) {
                row.performLongClick();
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Idling runs the work the confirm click posted, so this delete's request is sent
                // before the next row is pressed.
                shadowOf(Looper.getMainLooper()).idle();
                // Lets this delete reach the stand-in before the next one.
                Thread.sleep(200);
            }
        }
        // Both rows must go from the screen and from the server, even though both answers arrive
        // after both confirms.
        await(() -> rows(list(requests)).isEmpty());
        assertTrue(standIn.rows("requests").isEmpty());
    }

    @Test
    public void thePartPickerNarrowsBySearchAndReturnsTheTappedPart() throws Exception {
        WoInvRequestActivity requests = openRequests(0, 2);
        SelectInvActivity picker = pickPart(requests);
        final RecyclerView list = picker.findViewById(R.id.recyclerView);
        ((EditText) picker.findViewById(R.id.searchEditText)).setText("a42");
        await(() -> rows(list).size() == 1);
        List<View> rows = rows(list);
        assertEquals("SP-002: V-belt A42", text(rows.get(0), R.id.codeTextView));
        rows.get(0).performClick();
        // The picker returns result code 1 with the part code, and finishes itself.
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("SP-002", shadowOf(picker).getResultIntent().getStringExtra("code"));
        assertTrue(picker.isFinishing());

        WoInvRequestAddActivity add = openAdd(picker, requests);
        assertEquals("SP-002", add.getIntent().getStringExtra("code"));
        // The add screen receives both the picked part and the work order it belongs to.
        assertEquals("WO2612-0001", add.getIntent().getStringExtra("wono"));
        // The image view is GONE for this part, while SP-001's add screen shows it.
        assertEquals(View.GONE, add.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void theAddScreenRefusesAnEmptyOrZeroAmountAndPostsOtherwise() throws Exception {
        // The second work order starts with no requests, so the posted one becomes its only row.
        WoInvRequestActivity requests = openRequests(1, 0);
        SelectInvActivity picker = pickPart(requests);
        rows((RecyclerView) picker.findViewById(R.id.recyclerView)).get(0).performClick();
        final WoInvRequestAddActivity add = openAdd(picker, requests);
        View screen = add.getWindow().getDecorView();
        assertEquals("SP-001", text(screen, R.id.codeTextView));
        assertEquals("ลูกปืน 6204", text(screen, R.id.namethTextView));
        assertEquals("Bearing 6204", text(screen, R.id.nameenTextView));
        assertEquals("ตัว", text(screen, R.id.uopTextView));
        assertEquals("12", text(screen, R.id.onhandTextView));
        final ImageView picture = add.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The picture is set after the screen is up, so the test waits for a drawable.
        await(() -> picture.getDrawable() != null);

        EditText amount = add.findViewById(R.id.editText);
        for (String refused : new String[]{"", "0"}) {
            // Both refusals show the same text, so the reset makes sure this check sees the toast
            // from this press and not the earlier one.
            ShadowToast.reset();
            amount.setText(refused);
            add.findViewById(R.id.issLayout).performClick();
            assertEquals("กรุณากรอกจำนวนที่ต้องการให้ถูกต้อง", ShadowToast.getTextOfLatestToast());
        }
        // Neither refused amount finishes the screen.
        assertFalse(add.isFinishing());

        amount.setText("3");
        add.findViewById(R.id.issLayout).performClick();
        // The screen finishes only after the server has accepted the post.
        await(add::isFinishing);
        // The new request is appended after the two the data already holds, so it is at index 2.
        JsonObject posted = standIn.rows("requests").get(2);
        // The posted row starts with status "w", which the list below shows as pending.
        assertEquals("{\"wono\":\"WO2612-0003\",\"userid\":\"somchai\",\"inv\":\"SP-001\",\"amt\":\"3\",\"uop\":\"ตัว\",\"status\":\"w\"}", posted.toString());

        // comeBackTo pauses and resumes the requests screen, which makes it reload its list as it
        // does when the add screen closes.
        comeBackTo(requests);
        await(() -> rows(list(requests)).size() == 1);
        assertEquals("รอดำเนินการ", text(rows(list(requests)).get(0), R.id.statusTextView));
    }

    @Test
    public void anErrorAnswerToTheAddKeepsTheScreen() throws Exception {
        WoInvRequestActivity requests = openRequests(1, 0);
        SelectInvActivity picker = pickPart(requests);
        rows((RecyclerView) picker.findViewById(R.id.recyclerView)).get(1).performClick();
        // The path is changed before openAdd, so the add screen built inside it posts to a folder
        // that gets empty 404 answers.
        serveNothingFromNowOn();
        WoInvRequestAddActivity add = openAdd(picker, requests);
        ((EditText) add.findViewById(R.id.editText)).setText("3");
        add.findViewById(R.id.issLayout).performClick();
        // Waiting for exactly one toast ties the check to the single error toast from this press.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The server still holds only its two original requests.
        assertEquals(2, standIn.rows("requests").size());
    }
}
