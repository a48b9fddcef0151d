/*
 * Robolectric tests for the Gn4 slot editor, run against a save file named sss.ol in the app's
 * files folder. Each test writes the bytes first and then creates the activity, because the
 * activity reads the file when it is created. The edit helper clicks a row to open its dialog,
 * fills the dialog's two EditTexts and confirms. assertRow then checks the row's visibility and
 * its code, quantity and hex texts. The save test also checks the backup copy and the rewritten
 * bytes.
 */
package com.almelor.alone;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.alone.StreamTool;
import com.app.alone.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Gn4Test {

    /** 30 slots: 1001 x5 in slot 1, 10 x255 in slot 3, the rest empty; then two bytes kept as they are. */
    private static byte[] save() {
        // 92 bytes is 30 slots of 3 bytes each (90 bytes), plus the two trailing bytes at offsets
        // 90 and 91.
        byte[] save = new byte[92];
        // Slot 1 holds bytes 0-2: e9 03 read low byte first is 0x03e9 = 1001, and 05 is the
        // quantity. Slot 2 (bytes 3-5) stays zero. Slot 3 starts at offset 6: 0a 00 is 10 and ff
        // is 255.
        System.arraycopy(new byte[]{(byte) 0xe9, 0x03, 0x05, 0, 0, 0, 0x0a, 0x00, (byte) 0xff}, 0, save, 0, 9);
        // The trailing bytes are non-zero, so the save test can tell whether rewriting the slots
        // leaves them alone.
        save[90] = 0x12;
        save[91] = 0x34;
        return save;
    }

    @Test
    public void opensWithFilledSlotsAndShowsHiddenOnesOnRequest() throws Exception {
        // No file has been written yet, so the activity shows the no-save toast and row 1 stays
        // hidden with zeroed texts.
        Gn4 empty = Robolectric.setupActivity(Gn4.class);
        assertEquals("没有存档", ShadowToast.getTextOfLatestToast());
        assertRow(empty, 1, View.GONE, "0", "0", "000000");

        writeSave(save());
        Gn4 activity = Robolectric.setupActivity(Gn4.class);
        assertRow(activity, 1, View.VISIBLE, "1001", "5", "e90305");
        // An all-zero slot is hidden (GONE), yet its views still hold zero texts.
        assertRow(activity, 2, View.GONE, "0", "0", "000000");
        assertRow(activity, 3, View.VISIBLE, "10", "255", "0a00ff");
        // The xsyc button reveals the rows that were hidden for being empty.
        activity.findViewById(R.id.xsyc).performClick();
        assertRow(activity, 2, View.VISIBLE, "0", "0", "000000");
    }

    @Test
    public void editingASlotTakesOnlyValidValues() throws Exception {
        writeSave(save());
        Gn4 activity = Robolectric.setupActivity(Gn4.class);
        // Each pair breaks one rule: 65536 is one past the 16-bit code range, 256 is one past the
        // byte range for quantity, and an empty code is refused the same way.
        String[][] refused = {{"65536", "1"}, {"1", "256"}, {"", "1"}};
        for (String[] values : refused) {
            edit(activity, 1, values[0], values[1]);
            assertEquals("代码须为 0-65535，数量须为 0-255", ShadowToast.getTextOfLatestToast());
            // A refused edit must leave the row's texts and bytes unchanged.
            assertRow(activity, 1, View.VISIBLE, "1001", "5", "e90305");
        }
        // Reopening the dialog without editing shows that it is prefilled with the slot's current
        // code and quantity.
        activity.findViewById(R.id.d1).performClick();
        List<EditText> fields = fields(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("1001", fields.get(0).getText().toString());
        assertEquals("5", fields.get(1).getText().toString());
        // 4660 = 0x1234, stored low byte first as 34 12, followed by quantity 07, which gives the
        // hex "341207".
        edit(activity, 1, "4660", "7");
        assertRow(activity, 1, View.VISIBLE, "4660", "7", "341207");
    }

    @Test
    public void savingKeepsABackupAndWritesTheRows() throws Exception {
        writeSave(save());
        Gn4 activity = Robolectric.setupActivity(Gn4.class);
        // 258 = 0x0102 becomes bytes 02 01, and 16 becomes 10. These go into slot 2, offsets 3-5.
        edit(activity, 2, "258", "16");

        // baocun is called directly, so its View argument can be null.
        activity.baocun(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText path = fields(dialog.getWindow().getDecorView()).get(0);
        // A blank path is refused with a toast asking for a path.
        path.setText("");
        confirm(dialog);
        assertEquals("请输入路径", ShadowToast.getTextOfLatestToast());

        activity.baocun(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the dialog's prefilled path is kept, and the test reads the result from
        // files/sss.ol.
        confirm(dialog);
        // The save finishes only after looper work, so the test waits for the success toast.
        StubServer.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(activity.getFilesDir(), "sss.ol");
        // The expected bytes are the original save with only slot 2 replaced. Bytes 90 and 91 must
        // still be 12 34.
        byte[] expected = save();
        expected[3] = 0x02;
        expected[4] = 0x01;
        expected[5] = 0x10;
        assertArrayEquals(expected, StreamTool.read(new FileInputStream(saved)));
        // The .bak file next to the save holds the contents from before the edit.
        assertArrayEquals(save(), StreamTool.read(new FileInputStream(saved.getPath() + ".bak")));
        // A fresh activity reads the rewritten file, so the edit survives a restart.
        assertRow(Robolectric.setupActivity(Gn4.class), 2, View.VISIBLE, "258", "16", "020110");
    }

    @Test
    public void unzipMakesFolderEntriesFolders() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The archive lists the folder entry "data/" before the file inside it. Unzip must create
        // data as a folder so that data/sss.ol can be written into it.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "save.zip")));
        zip.putNextEntry(new ZipEntry("data/"));
        zip.putNextEntry(new ZipEntry("data/sss.ol"));
        zip.write(save());
        zip.close();
        // The destination is passed with a trailing slash.
        Gn4.Unzip(new File(dir, "save.zip").getPath(), dir.getPath() + "/");
        assertArrayEquals(save(), StreamTool.read(new FileInputStream(new File(dir, "data/sss.ol"))));
    }

    private static void edit(Gn4 activity, int row, String id, String quantity) {
        activity.findViewById(row(row)).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The fields are in layout order: first the code, then the quantity.
        List<EditText> fields = fields(dialog.getWindow().getDecorView());
        fields.get(0).setText(id);
        fields.get(1).setText(quantity);
        confirm(dialog);
    }

    /** The dialog's buttons report through the main looper. */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the confirm handler has not yet run when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that keeps child order, so list index matches the order of the fields in
     * the dialog.
     */
    private static List<EditText> fields(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(fields(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static int row(int n) {
        // n is 1-based and covers rows 1 to 3 only; any other value throws from List.get.
        return Arrays.asList(R.id.d1, R.id.d2, R.id.d3).get(n - 1);
    }

    private static void assertRow(Gn4 activity, int n, int visibility, String id, String quantity, String hex) {
        View row = activity.findViewById(row(n));
        assertEquals(visibility, row.getVisibility());
        assertEquals(id, ((TextView) row.findViewById(R.id.id)).getText().toString());
        assertEquals(quantity, ((TextView) row.findViewById(R.id.sl)).getText().toString());
        assertEquals(hex, ((TextView) row.findViewById(R.id.dm)).getText().toString());
    }

    private static void writeSave(byte[] bytes) throws Exception {
        // This is the same path the activity reads and the save test checks.
        File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sss.ol");
        FileOutputStream out = new FileOutputStream(save);
        out.write(bytes);
        out.close();
    }
}
