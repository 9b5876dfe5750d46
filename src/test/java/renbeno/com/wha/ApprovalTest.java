/*
 * Robolectric tests of the approval flow, starting from Main's approve button as user somchai.
 * They cover the list of waiting work orders, the detail a tap opens, approval, rejection with a
 * typed reason, and an error answer. Each test checks what the screens show and the "workOrders"
 * rows the test server holds afterwards. The first order, WO2612-0001, is the one acted on, and
 * WO2612-0002 must stay listed. The asserts show its wo_state as "A" after approval, "R" after
 * rejection and "W" after a failed action.
 */
package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renbeno.com.wha.activity.ApproveBmActivity;
import renbeno.com.wha.activity.ApproveBmDetailActivity;

public class ApprovalTest extends Screens {
    /**
     * The list screen is kept so that later steps can come back to it and read its rows.
     */
    private ApproveBmActivity list;

    /** Opens the approval list from Main and waits for its two work orders. */
    private void openList() throws Exception {
        list = next(pressOnMain(R.id.approveButton, "somchai"), ApproveBmActivity.class);
        // Exactly two rows are expected, so the server's data must hold two waiting work orders.
        await(() -> rows(recyclerView()).size() == 2);
    }

    /** Opens the approval list, taps its first work order and waits for the detail. */
    private ApproveBmDetailActivity openFirst() throws Exception {
        openList();
        rows(recyclerView()).get(0).performClick();
        final ApproveBmDetailActivity detail = next(list, ApproveBmDetailActivity.class);
        // The detail fills its fields from an asynchronous reply; waiting for the machine text
        // keeps the assertions from running on empty views.
        await(() -> text(detail.getWindow().getDecorView(), R.id.machineTextView).length() > 0);
        return detail;
    }

    private RecyclerView recyclerView() {
        return list.findViewById(R.id.recyclerView);
    }

    private JsonObject workOrder() {
        // The first "workOrders" row is WO2612-0001, the order every test acts on.
        return standIn.rows("workOrders").get(0);
    }

    /** Comes back to the list and checks that only the other work order still waits. */
    private void assertOnlyTheOtherStillWaits() throws Exception {
        comeBackTo(list);
        // The list loads again on return; waiting for one row shows the acted-on order has left
        // it.
        await(() -> rows(recyclerView()).size() == 1);
        assertEquals("WO2612-0002", text(rows(recyclerView()).get(0), R.id.A01));
    }

    @Test
    public void listsTheWorkOrdersWaitingAndATapShowsTheDetail() throws Exception {
        ApproveBmDetailActivity detail = openFirst();
        List<View> rows = rows(recyclerView());
        assertEquals("WO2612-0001", text(rows.get(0), R.id.A01));
        assertEquals("MC-101\nเครื่องปั๊มน้ำ 1", text(rows.get(0), R.id.A02));
        assertEquals("มีเสียงดัง", text(rows.get(0), R.id.A03));
        // The row puts time above date, while the detail's dateTextView shows date then time on
        // one line.
        assertEquals("08:30:00\n2026-12-01", text(rows.get(0), R.id.A04));
        assertEquals("WO2612-0002", text(rows.get(1), R.id.A01));

        assertEquals("WO2612-0001", detail.getTitle().toString());
        View screen = detail.getWindow().getDecorView();
        assertEquals("เครื่องปั๊มน้ำ 1", text(screen, R.id.machineTextView));
        assertEquals("มอเตอร์", text(screen, R.id.equipTextView));
        assertEquals("มีเสียงดัง", text(screen, R.id.woSymptomTextView));
        assertEquals("เสียงดังผิดปกติขณะเดินเครื่อง", text(screen, R.id.beginSymptomTextView));
        assertEquals("ลูกปืนสึก", text(screen, R.id.woCauseTextView));
        assertEquals("เปลี่ยนลูกปืน", text(screen, R.id.woRemedyTextView));
        assertEquals("เปลี่ยนลูกปืน 6204 สองตัว", text(screen, R.id.fixDetailTextView));
        assertEquals("สมศักดิ์ ช่างกล", text(screen, R.id.nameTextView));
        assertEquals("2026-12-01 08:30:00", text(screen, R.id.dateTextView));
    }

    @Test
    public void approveReturnsAndTheWorkOrderLeavesTheList() throws Exception {
        final ApproveBmDetailActivity detail = openFirst();
        detail.findViewById(R.id.acceptButton).performClick();
        // A successful approval finishes the detail screen, which is what the wait checks.
        await(detail::isFinishing);
        assertEquals("อนุมัติงาน: WO2612-0001 เรียบร้อยแล้ว", ShadowToast.getTextOfLatestToast());
        assertEquals("A", workOrder().get("wo_state").getAsString());
        // approve_user records the user typed on Main, as stored in the preferences.
        assertEquals("somchai", workOrder().get("approve_user").getAsString());
        assertOnlyTheOtherStillWaits();
    }

    @Test
    public void rejectSendsTheTypedReasonAndNoSendsNothing() throws Exception {
        final ApproveBmDetailActivity detail = openFirst();
        detail.findViewById(R.id.rejectButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog names the work order it is about to reject.
        assertEquals("ไม่อนุมัติ: WO2612-0001", text(dialog.getWindow().getDecorView(), R.id.descriptionTextView));
        // A reject sent by no would leave the work order rejected without the reason typed below.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        // After no, the detail stays open, so the same order can still be approved or rejected.
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.rejectButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("ยังมีเสียงดังอยู่");
        // The text typed into the dialog is what ends up in approve_detail below.
        dialog.findViewById(R.id.positiveButton).performClick();
        await(detail::isFinishing);
        assertEquals("ไม่อนุมัติงาน: WO2612-0001", ShadowToast.getTextOfLatestToast());
        assertEquals("R", workOrder().get("wo_state").getAsString());
        assertEquals("ยังมีเสียงดังอยู่", workOrder().get("approve_detail").getAsString());
        assertFalse(dialog.isShowing());
        assertOnlyTheOtherStillWaits();
    }

    @Test
    public void anErrorAnswerToApproveOrRejectKeepsTheScreenAndTheWorkOrderWaiting() throws Exception {
        openList();
        // The list has already loaded, so from here on only the detail and its two actions are
        // served by serveNothingFromNowOn.
        serveNothingFromNowOn();
        rows(recyclerView()).get(0).performClick();
        ApproveBmDetailActivity detail = next(list, ApproveBmDetailActivity.class);

        detail.findViewById(R.id.acceptButton).performClick();
        // Each failed action shows one toast, so the counts 1 and 2 tell the two failures apart.
        await(() -> ShadowToast.shownToastCount() == 1);
        detail.findViewById(R.id.rejectButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("ยังมีเสียงดังอยู่");
        dialog.findViewById(R.id.positiveButton).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("เกิดข้อผิดพลาด กรุณาลองอีกครั้ง", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open and the order keeps state "W", so the user can try
        // again.
        assertFalse(detail.isFinishing());
        assertEquals("W", workOrder().get("wo_state").getAsString());
    }
}
