/*
 * Checks the new-job flow started by Main's new job button. SelectAssetActivity lists assets,
 * narrows them by a search that goes to the server, and discards answers to an outdated search
 * text. Only an asset with status A opens JobStartBegin, which starts SelectMachineActivity. The
 * picked machine comes back through returnResult, and JobStartBegin then opens
 * WoRequestNewActivity only when its "wo" extra is "1".
 */
package renbeno.com.wha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import renbeno.com.wha.activity.JobStartBegin;
import renbeno.com.wha.activity.SelectAssetActivity;
import renbeno.com.wha.activity.SelectMachineActivity;
import renbeno.com.wha.activity.WoRequestNewActivity;

public class NewJobTest extends Screens {

    /** Opens the asset picker from Main's new job button and waits for its whole list. */
    private SelectAssetActivity openAssets() throws Exception {
        SelectAssetActivity assets = next(pressOnMain(R.id.newJobButton, "somchai"), SelectAssetActivity.class);
        final RecyclerView list = assets.findViewById(R.id.recyclerView);
        // The server's data holds three assets, so the full, unfiltered list has three rows.
        await(() -> rows(list).size() == 3);
        return assets;
    }

    @Test
    public void theAssetPickerNarrowsBySearchAndCancelClearsIt() throws Exception {
        SelectAssetActivity assets = openAssets();
        final RecyclerView list = assets.findViewById(R.id.recyclerView);
        EditText search = assets.findViewById(R.id.searchEditText);
        View cancel = assets.findViewById(R.id.cancelLayout);
        search.setText("ware");
        // Filtering waits for the server's answer, so the row count changes only after the looper
        // runs.
        await(() -> rows(list).size() == 1);
        assertEquals("คลังสินค้า", text(rows(list).get(0), R.id.nameTextView));
        assertEquals("AS-03: Warehouse", text(rows(list).get(0), R.id.codeTextView));
        // The cancel control is shown while the search text is not empty.
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // The click clears the text and hides the control at once; the full list only comes back
        // with the next answer.
        cancel.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, cancel.getVisibility());
        await(() -> rows(list).size() == 3);
    }

    @Test
    public void theReplyToAnOlderSearchTextDoesNotReplaceTheList() throws Exception {
        SelectAssetActivity assets = openAssets();
        final RecyclerView list = assets.findViewById(R.id.recyclerView);
        EditText search = assets.findViewById(R.id.searchEditText);
        search.setText("ware");
        // Lets the answer for "ware" come in; it waits on the main looper.
        Thread.sleep(500);
        synchronized (standIn) {
            // The stand-in answers nothing while the test holds it, so only the "ware" answer runs.
            search.setText("hall");
            // Idling delivers the queued "ware" answer after the text has already changed to
            // "hall".
            shadowOf(Looper.getMainLooper()).idle();
            // The answer for "ware" alone would leave one row, so three rows show it was dropped
            // because it no longer matches the text.
            assertEquals(3, rows(list).size());
        }
        // After the lock is released, the server answers "hall", and only that answer changes the
        // list.
        await(() -> rows(list).size() == 1);
        assertEquals("อาคารผลิต 1", text(rows(list).get(0), R.id.nameTextView));
    }

    @Test
    public void onlyAnAssetWithStatusAOpensJobStartBegin() throws Exception {
        SelectAssetActivity assets = openAssets();
        List<View> rows = rows((RecyclerView) assets.findViewById(R.id.recyclerView));
        // The third asset's status is not A, so it gets the toast and starts nothing.
        rows.get(2).performClick();
        assertEquals("ไม่มีสิทธิ์การใช้งาน กรุณาติดต่อผู้ดูแล", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(assets).getNextStartedActivity());

        rows.get(0).performClick();
        Intent intent = shadowOf(assets).getNextStartedActivity();
        assertEquals(JobStartBegin.class.getName(), intent.getComponent().getClassName());
        assertEquals("AS-01", intent.getStringExtra("assetCode"));
        // SelectAssetActivity passes "1" as "wo", and that value later makes JobStartBegin open
        // the form.
        assertEquals("1", intent.getStringExtra("wo"));
    }

    @Test
    public void theMachinePickerReturnsOneOfTheAssetsMachinesAndTheFormOpens() throws Exception {
        SelectAssetActivity assets = openAssets();
        rows((RecyclerView) assets.findViewById(R.id.recyclerView)).get(0).performClick();
        JobStartBegin job = next(assets, JobStartBegin.class);
        assertEquals("AS-01", text(job.getWindow().getDecorView(), R.id.assetTextView));

        job.findViewById(R.id.machineButton).performClick();
        SelectMachineActivity machines = next(job, SelectMachineActivity.class);
        // JobStartBegin hands the asset code to the picker under the key "asset".
        assertEquals("AS-01", machines.getIntent().getStringExtra("asset"));
        final RecyclerView list = machines.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() == 2);
        assertEquals("รหัส: P-101: Water pump 1\nหมายเลขทรัพย์สิน(ครุภัณฑ์): FA-0001\nหมายเลขเครื่อง (Serial no): SN-5531",
                text(rows(list).get(0), R.id.codeTextView));
        ((EditText) machines.findViewById(R.id.searchEditText)).setText("compressor");
        await(() -> rows(list).size() == 1);
        rows(list).get(0).performClick();
        // The picker returns result code 1, not Activity.RESULT_OK, which is -1.
        assertEquals(1, shadowOf(machines).getResultCode());

        // Robolectric does not route results between activities by itself, so returnResult feeds
        // the picker's result to JobStartBegin.
        returnResult(machines, job);
        // The machine text is the code, the name and the kind, joined by newlines.
        assertEquals("MC-102\nเครื่องอัดลม\nคอมเพรสเซอร์", text(job.getWindow().getDecorView(), R.id.machineTextView));
        // With "wo" set to "1", receiving a machine is enough to start the form.
        WoRequestNewActivity form = next(job, WoRequestNewActivity.class);
        ViewGroup content = form.findViewById(android.R.id.content);
        assertEquals("แบบฟอร์มแจ้งซ่อมใหม่", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutWoOneJobStartBeginOpensNoForm() {
        Intent intent = new Intent().putExtra("assetCode", "AS-01").putExtra("wo", "0");
        JobStartBegin job = Robolectric.buildActivity(JobStartBegin.class, intent).setup().get();
        job.findViewById(R.id.machineButton).performClick();
        Intent picker = shadowOf(job).getNextStartedActivity();
        // The hand-built result uses the same keys the picker returns: code, nameth and mc_kind.
        shadowOf(job).receiveResult(picker, 1, new Intent().putExtra("code", "MC-101").putExtra("nameth", "เครื่องปั๊มน้ำ 1").putExtra("mc_kind", "ปั๊ม"));
        assertEquals("MC-101\nเครื่องปั๊มน้ำ 1\nปั๊ม", text(job.getWindow().getDecorView(), R.id.machineTextView));
        // With "wo" set to "0", the machine is shown but no form is started.
        assertNull(shadowOf(job).getNextStartedActivity());
    }
}
