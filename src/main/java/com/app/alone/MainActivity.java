/*
 * Main screen with a navigation drawer and a two-page pager, a feature page and a notice page. The
 * notice page first shows text cached in notice.txt by an earlier run. LoadThread then fetches the
 * notice URL and posts to LoadHandler, which cuts the text between the notice tags, shows it and
 * rewrites the cache. The refresh button starts the same thread again and reuses the handler made
 * in onCreate. Drawer items and feature buttons share gn1 to gn4; these open other screens, or for
 * gn2 ask before deleting the save file.
 */
package com.app.alone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ali.fixHelper;
import com.almelor.alone.Gn4;
import com.almelor.alone.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a drawer menu, and a pager with the feature buttons and the author's notice.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Back must be pressed twice within this many milliseconds to leave the screen.
     */
    private static final long TWICE_CLICK_INTERVAL = 1000L;

    /**
     * Filled in jhgn in the same order as the pages, so getPageTitle's index names the matching
     * page.
     */
    private List<String> mTitleList = new ArrayList<>();

    /**
     * Shared between LoadThread, which writes it, and LoadHandler, which reads it after message 1.
     */
    private String html = null;

    /**
     * Absolute path of the save file that the gn2 confirmation deletes.
     */
    String oldfileName= "/data/data/com.almelor.alone/files/sss.ol";
    /**
     * Holds the last notice cut from a successful fetch; a failed fetch leaves it unchanged.
     */
    String message = "0";

    private Handler myhandler;
    private int numPage ;

    /**
     * Starts at 0, so the first back press always finds the gap far above the interval and only
     * shows the toast.
     */
    private long firstClickTime = 0;

    static {
        fixHelper.fixfunc(new int[]{940, 941, 942, 943, 944, 945, 946, 947, 948, 949});
    }

    /**
     * Returns the text between the first startMark and the next endMark after it. Returns "" when either
     * marker is missing. For example, slice("id=[42];", "[", "]") gives "42".
     */
    public static String slice(String text, String startMark, String endMark) {
        int begin =// 确定子字符串首部位置
                text.indexOf(startMark);
        if (begin != -1) {
            begin += startMark.length();
        }
        // 子字符串尾部位置
        int end = text.indexOf(endMark, begin);
        // When startMark is absent, begin is -1 and indexOf treats that as 0. This check still returns
        // "" in that case.
        if (end < begin || begin == -1 || end == -1) {
            return "";
        } else {

            // The result excludes both markers. Adjacent markers give "", for example
            // "<notice></notice>", which LoadHandler treats as a failed load.
            return text.substring(begin, end);


        }
    }//自定义字符串截取方法


    /**
     * Same fetch as in the item code screen: 5-second connect timeout, UTF-8 body, null for any
     * status other than 200, exceptions passed to the caller.
     */
    public static String getHtml(String path) throws Exception{
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
            byte[] data = StreamTool.read(conn.getInputStream());
            return new String(data,"UTF-8");
        }else{
            return null;
        }
    }//自定义get方法，参数一：获取网页网址


    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it; the exit timing applies once it is
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (System.currentTimeMillis() - firstClickTime < TWICE_CLICK_INTERVAL) {
            finish();
        } else {
            firstClickTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.exit_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // The gn methods never read their View argument, so passing null from the drawer is
        // harmless.
        int id = item.getItemId();
        if (id == R.id.nav_gn1) {
            gn1(null);
        } else if (id == R.id.nav_gn2) {
            gn2(null);
        } else if (id == R.id.nav_gn3) {
            gn3(null);
        } else if (id == R.id.nav_gn4) {
            gn4(null);
        } else if (id == R.id.nav_exit) {
            finish();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true lets the drawer show the tapped item as selected.
        return true;
    }

    private void initDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState sets the icon for
        // the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    private void jhgn() {
        // Inflated without a parent; MyPagerAdapter adds each page to the pager's container when
        // it is needed.
        View gn = getLayoutInflater().inflate(R.layout.page_gn, null);
        View notice = getLayoutInflater().inflate(R.layout.page_notice, null);
        // On the first run notice.txt does not exist yet; the exception is printed and the
        // layout's own text stays.
        try {
            byte[] saved = StreamTool.read(new FileInputStream(new File(getFilesDir(), "notice.txt")));
            ((TextView) notice.findViewById(R.id.notice)).setText(new String(saved, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each click starts another LoadThread that posts to myhandler, which onCreate assigns
        // right after jhgn returns and before any click can arrive.
        notice.findViewById(R.id.refresh).setOnClickListener(new ButtonClickListener());
        List<View> views = new ArrayList<>();
        views.add(gn);
        views.add(notice);
        mTitleList.add(getString(R.string.page_gn));
        mTitleList.add(getString(R.string.page_notice));
        ((ViewPager) findViewById(R.id.viewpager)).setAdapter(new MyPagerAdapter(views));
    }

    /**
     * Replaces notice.txt with the text in UTF-8, since FileOutputStream without append truncates.
     * Errors are only printed, so a failed write leaves the previous cache or none.
     */
    public void writeNoticeFile(File dir, String message) {
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, "notice.txt"));
            out.write(message.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void gn1(View view) {
        startActivity(new Intent(this, cdbj.class));
    }
    public void gn2(View view) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.gn2))
                .setContentText(getString(R.string.delete_save))
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new DialogConfirmListener())
                .setCancelClickListener(new DialogCancelListener())
                .show();
    }
    public void gn3(View view) {
        startActivity(new Intent(this, Gn3.class));
    }
    public void gn4(View view) {
        startActivity(new Intent(this, Gn4.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initDrawer();
        jhgn();
        // Created on the main thread before the thread starts, because LoadThread reads myhandler
        // when it finishes and the handler must update views.
        myhandler = new LoadHandler();
        new LoadThread().start();
    }

    class LoadHandler extends Handler {
        static {
            fixHelper.fixfunc(new int[]{661, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            // slice needs a non-null html, which holds only when what is 1.
            if (msg.what == 1) {
                message = slice(html, "<notice>", "</notice>");
            }
            // A page without the notice markers gives an empty cut and is reported as a failure,
            // keeping the text already shown.
            if (msg.what == 1 && message.length() > 0) {
                ((TextView) findViewById(R.id.notice)).setText(message);
                writeNoticeFile(getFilesDir(), message);
            } else {
                Toast.makeText(MainActivity.this, R.string.notice_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        static {
            fixHelper.fixfunc(new int[]{907, 908, 909, 910, 911});
        }

        public MyPagerAdapter(List<View> list) {
            this.mViewList = list;
        }


        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, because instantiateItem returns the view, so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added to the container and returned as the page's key; destroyItem
            // removes that same view.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    class DialogCancelListener implements SweetAlertDialog.OnSweetClickListener {
        static {
            fixHelper.fixfunc(new int[]{575, 1});
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
        }
    }

    class DialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        static {
            fixHelper.fixfunc(new int[]{596, 1});
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            sweetAlertDialog.dismiss();
            // File.delete returns false when there is no file, which selects the no-save message.
            boolean deleted = new File(oldfileName).delete();
            Toast.makeText(MainActivity.this, deleted ? R.string.save_deleted : R.string.no_save,
                    Toast.LENGTH_SHORT).show();
        }
    }

    class LoadThread extends Thread {
        static {
            fixHelper.fixfunc(new int[]{592, 1});
        }

        @Override
        public void run() {
            try {
                html = getHtml(getString(R.string.notice_url));
            } catch (Exception e) {
                html = null;
            }
            // A null html covers both a non-200 response and a thrown exception, and both send 0.
            myhandler.sendEmptyMessage(html == null ? 0 : 1);
        }
    }

    class ButtonClickListener implements View.OnClickListener {
        static {
            fixHelper.fixfunc(new int[]{594, 1});
        }

        @Override
        public void onClick(View v) {
            new LoadThread().start();
        }
    }
}
