/*
 * Tests for MainActivity. It checks the toolbar, the drawer and the two-page ViewPager, and saves
 * a screenshot. The notice is fetched from StubServer, cached in notice.txt and shown again even
 * when a later fetch fails. Buttons and drawer items start cdbj, Gn3 or Gn4. Deleting the save
 * asks for confirmation, and back closes the drawer, then warns, then finishes. button() finds a
 * Button by its visible text.
 */
package com.app.alone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.almelor.alone.Gn4;
import com.almelor.alone.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String NOTICE = "欢迎使用存档工具。修改前请先备份存档。";

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsToolbarDrawerAndPagesAndLeavesScreenshot() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("功能", pager.getAdapter().getPageTitle(0));
        assertEquals("公告", pager.getAdapter().getPageTitle(1));

        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view as laid out by setupActivity.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working folder of the test run.
        FileOutputStream png = new FileOutputStream("target/MainActivity.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
    }

    @Test
    public void noticeLoadsIsSavedAndSurvivesAFailedLoad() throws Exception {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        // No server is running at start, so the first notice fetch fails and the notice stays
        // empty.
        StubServer.idleUntil(() -> "公告加载失败".equals(ShadowToast.getTextOfLatestToast()));
        TextView notice = first.findViewById(R.id.notice);
        assertEquals("", notice.getText().toString());

        HttpServer server = StubServer.start();
        try {
            // With the server up, refresh fetches the notice again.
            first.findViewById(R.id.refresh).performClick();
            StubServer.idleUntil(() -> NOTICE.equals(notice.getText().toString()));
        } finally {
            server.stop(0);
        }
        File saved = new File(first.getFilesDir(), "notice.txt");
        // The fetched notice is cached as UTF-8 in the files folder.
        assertEquals(NOTICE, new String(StreamTool.read(new FileInputStream(saved)), "UTF-8"));

        // Clearing the toasts makes the next wait see a new failure toast instead of the one from
        // the first activity.
        ShadowToast.reset();
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        TextView shown = second.findViewById(R.id.notice);
        // The second activity shows the cached notice before its own fetch has failed.
        assertEquals(NOTICE, shown.getText().toString());
        StubServer.idleUntil(() -> "公告加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed fetch does not clear the cached text.
        assertEquals(NOTICE, shown.getText().toString());
    }

    @Test
    public void buttonsAndDrawerItemsOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Labels, drawer items and screens line up by index, so entry i of each points to the same
        // screen.
        String[] labels = {"存档备份", "物品代码", "物品修改"};
        Class<?>[] screens = {cdbj.class, Gn3.class, Gn4.class};
        for (int i = 0; i < labels.length; i++) {
            button(activity, labels[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start from the latest click.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        NavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_gn1, R.id.nav_gn3, R.id.nav_gn4};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // nav_gn2 opens a SweetAlertDialog instead of starting a screen, and the activity stays
        // open.
        nav.getMenu().performIdentifierAction(R.id.nav_gn2, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertFalse(activity.isFinishing());
        nav.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteSaveConfirmDeletesAndCancelKeeps() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // oldfileName is the path the delete button acts on; its parent folders are created so the
        // empty file can be made.
        File save = new File(activity.oldfileName);
        save.getParentFile().mkdirs();

        save.createNewFile();
        button(activity, "删除存档").performClick();
        // Cancel keeps the file and dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(save.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        button(activity, "删除存档").performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertFalse(save.exists());
        assertEquals("存档已删除", ShadowToast.getTextOfLatestToast());

        // Confirming again when the file is already gone gives the no-save toast.
        button(activity, "删除存档").performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("没有存档", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenAsksThenFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // 20 steps of 50 ms give the close animation one second of looper time.
        for (int frame = 0; frame < 20; frame++) {
            // nothing draws here, so the drawer's slide is stepped as a frame would
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, the first back only shows the press-again toast.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static Button button(MainActivity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches non-button views, so only the first Button among the
        // matches is returned.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                return (Button) view;
            }
        }
        // The assertion message names the label that had no button.
        throw new AssertionError(label);
    }
}
