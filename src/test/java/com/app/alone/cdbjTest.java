/*
 * Tests for the cdbj backup screen. It covers the status texts, zip backups in an AloneSave folder
 * on external storage, and restoring and deleting them. It also covers JSON text backups that hold
 * the save as hex, and exporting and importing through a file browser shown in the same list. The
 * list's items are Maps keyed by "name", so click and position find a row by file name. writeSave
 * and readSave work directly on files/sss.ol.
 */
package com.app.alone;

import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.almelor.alone.R;
import com.mingle.widget.ShapeLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class cdbjTest {

    /**
     * Seven bytes, so the status reads size 7. As lowercase hex these are the "e903050000007f"
     * expected in the JSON backup.
     */
    private static final byte[] SAVE = {(byte) 0xe9, 0x03, 0x05, 0x00, 0x00, 0x00, 0x7f};
    private final File backups = new File(Environment.getExternalStorageDirectory(), "AloneSave");

    @Test
    public void statusTellsSaveSizeAndBackupFolder() throws Exception {
        cdbj activity = Robolectric.setupActivity(cdbj.class);
        // pdcj shows the save status, and cuzi shows the folder the list is currently showing.
        assertEquals("没有存档", text(activity, R.id.pdcj));
        assertEquals(backups.getPath(), text(activity, R.id.cuzi));
        writeSave(activity, SAVE);
        activity = Robolectric.setupActivity(cdbj.class);
        assertEquals("存档存在，大小 7 字节", text(activity, R.id.pdcj));
    }

    @Test
    public void zipBackupRestoreAndDelete() throws Exception {
        cdbj activity = Robolectric.setupActivity(cdbj.class);
        activity.findViewById(R.id.buj1).performClick();
        assertEquals("没有存档", ShadowToast.getTextOfLatestToast());
        // With no save, backup is refused, and the folder exists but holds nothing.
        assertEquals(0, backups.list().length);

        writeSave(activity, SAVE);
        activity.findViewById(R.id.buj1).performClick();
        File[] zips = backups.listFiles();
        assertEquals(1, zips.length);
        // A zip backup is named with fourteen digits and contains the save under the entry name
        // sss.ol.
        assertTrue(zips[0].getName().matches("\\d{14}\\.zip"));
        assertNotNull(new ZipFile(zips[0]).getEntry("sss.ol"));

        // The save is overwritten with one byte, so the restore below must bring back all seven.
        writeSave(activity, new byte[]{1});
        activity.findViewById(R.id.buj2).performClick();
        click(activity, zips[0].getName());
        assertArrayEquals(SAVE, readSave(activity));

        activity.findViewById(R.id.buj3).performClick();
        // In delete mode, clicking a backup asks for confirmation first.
        click(activity, zips[0].getName());
        ((SweetAlertDialog) ShadowDialog.getLatestDialog())
                .findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming shows a loading dialog, and the deletion completes through the looper, ending
        // with a toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShapeLoadingDialog);
        StubServer.idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(zips[0].exists());
        // After the deletion, the list is refreshed and empty.
        assertEquals(0, list(activity).getCount());
    }

    @Test
    public void restoreMakesFolderEntriesFolders() throws Exception {
        cdbj activity = Robolectric.setupActivity(cdbj.class);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(backups, "tool.zip")));
        // The folder entry carries no data. Restore must make data a folder for data/sss.ol and
        // must also write the root sss.ol as the save.
        for (String name : new String[]{"data/", "data/sss.ol", "sss.ol"}) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(name.endsWith("/") ? new byte[0] : SAVE);
        }
        zip.close();
        activity.findViewById(R.id.buj2).performClick();
        click(activity, "tool.zip");
        assertArrayEquals(SAVE, readSave(activity));
        assertEquals(SAVE.length, new File(activity.getFilesDir(), "data/sss.ol").length());
    }

    @Test
    public void textBackupRestoresBytesAndLongPressDeletes() throws Exception {
        cdbj activity = Robolectric.setupActivity(cdbj.class);
        writeSave(activity, SAVE);
        // scbb writes a JSON backup mapping the file name to the save's hex bytes, and leaves the
        // list showing the backups.
        activity.scbb(null);
        File json = backups.listFiles()[0];
        assertEquals("{\"sss.ol\":\"e903050000007f\"}",
                new String(StreamTool.read(new FileInputStream(json)), "UTF-8"));

        writeSave(activity, new byte[]{1, 2});
        // Clicking a .json entry restores the bytes decoded from its hex.
        click(activity, json.getName());
        assertArrayEquals(SAVE, readSave(activity));

        // "{}" has no sss.ol key. Restoring it gives a toast and leaves the save untouched.
        FileOutputStream broken = new FileOutputStream(new File(backups, "0.json"));
        broken.write("{}".getBytes());
        broken.close();
        // Calling scbb again refreshes the list so 0.json appears; it also writes another backup.
        activity.scbb(null);
        click(activity, "0.json");
        assertEquals("备份里没有存档", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(SAVE, readSave(activity));

        ListView list = list(activity);
        // The long-press listener is called directly, with a null view, and deletes the file at
        // that position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(list, "0.json"), 0);
        assertFalse(new File(backups, "0.json").exists());
    }

    @Test
    public void exportCopiesSaveOutAndImportBrowsesFoldersAndCopiesIn() throws Exception {
        cdbj activity = Robolectric.setupActivity(cdbj.class);
        writeSave(activity, SAVE);
        // xzzbd switches the list to the files folder, and clicking a file there copies it into
        // the backups folder.
        activity.xzzbd(null);
        assertEquals(activity.getFilesDir().getPath(), text(activity, R.id.cuzi));
        click(activity, "sss.ol");
        File exported = new File(backups, "sss.ol");
        assertEquals(SAVE.length, exported.length());

        // After the rename, the import below has to copy a name that does not exist in files yet.
        exported.renameTo(new File(backups, "old.ol"));
        activity.gdbb(null);
        // gdbb starts browsing where AloneSave is listed; clicking a folder opens it and updates
        // cuzi.
        click(activity, "AloneSave");
        assertEquals(backups.getPath(), text(activity, R.id.cuzi));
        click(activity, "old.ol");
        assertEquals(SAVE.length, new File(activity.getFilesDir(), "old.ol").length());
    }

    @Test
    public void backArrowClosesScreen() {
        cdbj activity = Robolectric.setupActivity(cdbj.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child, and clicking it finishes the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private static String text(cdbj activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView list(cdbj activity) {
        return activity.findViewById(R.id.list);
    }

    private static int position(ListView list, String name) {
        // Returns the first row whose name matches, and fails if there is none.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("name"))) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private static void click(cdbj activity, String name) {
        ListView list = list(activity);
        int position = position(list, name);
        // The click passes a null view and uses the position as the row id.
        list.performItemClick(null, position, position);
    }

    private static void writeSave(cdbj activity, byte[] bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "sss.ol"));
        out.write(bytes);
        out.close();
    }

    private static byte[] readSave(cdbj activity) throws Exception {
        return StreamTool.read(new FileInputStream(new File(activity.getFilesDir(), "sss.ol")));
    }
}
