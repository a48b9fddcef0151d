/*
 * Tests for the Gn3 item-code screen. On start it shows a built-in list of four "code name"
 * strings and opens a SweetAlertDialog that asks whether to load the online list. Confirming
 * fetches the online list from StubServer, showing a ShapeLoadingDialog until the list arrives.
 * The search lists matches in a MiuiDialog, and choosing one copies its code to the clipboard.
 * confirmLoad relies on that question being the latest dialog right after setupActivity.
 */
package com.app.alone;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.almelor.alone.R;
import com.mingle.widget.ShapeLoadingDialog;
import com.miui.widget.MiuiDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Gn3Test {

    @Test
    public void opensWithBuiltInCodes() {
        Gn3 activity = Robolectric.setupActivity(Gn3.class);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(4, list.getCount());
        // Each item is a single string: the code, a space, then the name.
        assertEquals("1001 木头", list.getItemAtPosition(0));
    }

    @Test
    public void confirmLoadsOnlineListOrKeepsSampleWhenUnreachable() throws Exception {
        Gn3 offline = Robolectric.setupActivity(Gn3.class);
        // No server is listening, so the load fails with a toast and the four sample entries
        // remain.
        confirmLoad();
        StubServer.idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, ((ListView) offline.findViewById(R.id.list)).getCount());

        // The server is started before this activity is created, so its load request can reach the
        // stub.
        HttpServer server = StubServer.start();
        try {
            Gn3 activity = Robolectric.setupActivity(Gn3.class);
            confirmLoad();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog is showing while the request is in flight.
            assertTrue(loading instanceof ShapeLoadingDialog && loading.isShowing());
            ListView list = activity.findViewById(R.id.list);
            // The stubbed list has eight entries; the wait ends once the adapter holds all of
            // them, and the loading dialog is then dismissed.
            StubServer.idleUntil(() -> list.getCount() == 8);
            assertEquals("1004 金矿", list.getItemAtPosition(3));
            assertFalse(loading.isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void searchListsMatchesAndCopiesTheChosenId() {
        Gn3 activity = Robolectric.setupActivity(Gn3.class);
        EditText keyword = activity.findViewById(R.id.keyword);
        // With an empty keyword, search only shows a prompt toast.
        activity.findViewById(R.id.search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // A keyword that matches nothing gives the not-found toast and no dialog.
        keyword.setText("金子");
        activity.findViewById(R.id.search).performClick();
        assertEquals("没有找到", ShadowToast.getTextOfLatestToast());

        // This keyword matches two built-in entries; the second one carries code 1002.
        keyword.setText("头");
        activity.findViewById(R.id.search).performClick();
        MiuiDialog dialog = (MiuiDialog) ShadowDialog.getLatestDialog();
        // The MiuiDialog stub sets a ListView as its content, so that list is the first child of
        // android.R.id.content.
        ListView rows = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, rows.getCount());
        rows.performItemClick(null, 1, 1);
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the code part of the chosen entry goes to the clipboard, not the name.
        assertEquals("1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    private static void confirmLoad() {
        SweetAlertDialog question = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        question.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
