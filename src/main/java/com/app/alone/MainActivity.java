package com.app.alone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ali.fixHelper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Main activity whose lifecycle, menu and button handlers are native. The static block binds them
 * when the class is initialised, before any instance exists.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final long TWICE_CLICK_INTERVAL = 1000L;

    private List<String> mTitleList = new ArrayList<>();

    private String t = null;

    /**
     * Hard-coded absolute path. It only points inside this app's storage while the installed
     * package name matches the one written here.
     */
    String oldfileName= "/data/data/com.almelor.alone/files/sss.ol";
    String message = "0";

    private Handler myhandler;
    private int numPage ;

    private long firstClickTime = 0;

    static {
        // 由 fixHelper 绑定本类的 native 方法
        fixHelper.fixfunc(new int[]{940, 941, 942, 943, 944, 945, 946, 947, 948, 949});
    }

    /**
     * Returns the text between the first str1 and the next str2 after it. Returns "" when either
     * marker is missing. For example, slice("id=[42];", "[", "]") gives "42".
     */
    public static String slice(String str, String str1, String str2) {
        int begin =// 确定子字符串首部位置
                str.indexOf(str1);
        if (begin != -1) {
            // Skip past the start marker, so the result excludes it.
            begin += str1.length();
        }
        // 子字符串尾部位置
        int end = str.indexOf(str2, begin);
        // When str1 is absent, begin is -1 and indexOf treats that as 0. This check still returns
        // "" in that case.
        if (end < begin || begin == -1 || end == -1) {
            return "";
        } else {

            return str.substring(begin, end);


        }
    }//自定义字符串截取方法


    /**
     * Returns the body decoded as UTF-8 only for HTTP 200, otherwise null. Only connecting is
     * bounded, at 5000 ms. It must run off the main thread.
     */
    public static String getHtml(String path) throws Exception{
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if(conn.getResponseCode() == 200){
            InputStream inputstream = conn.getInputStream();
            byte[] data = StreamTool.read(inputstream);
            String html = new String(data,"UTF-8");
            return html;
        }else{
            return null;
        }
    }//自定义get方法，参数一：获取网页网址


    @Override
    public native void onBackPressed() ;

    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public native boolean onNavigationItemSelected(MenuItem item) ;

    private native void bbb();

    private native void jhgn();

    public native void writeDatabaseFile(File getfiledir, String message);


    public native void gn1(View view) ;
    public native void gn2(View view) ;
    public native void gn3(View view) ;
    public native void gn4(View view) ;


    @Override
    public native void onCreate(Bundle savedInstanceState) ;

    class LoadHandler extends Handler {
        static {
            fixHelper.fixfunc(new int[]{661, 1});
        }

        @Override
        public native void handleMessage(Message msg) ;
    }

    class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        static {
            fixHelper.fixfunc(new int[]{907, 908, 909, 910, 911});
        }

        /**
         * Keeps the given list itself, not a copy, so later changes to it show up as pages.
         */
        public MyPagerAdapter(List<View> list) {
            this.mViewList = list;
        }


        @Override
        public native int getCount() ;

        @Override
        public native boolean isViewFromObject(View view, Object object) ;

        @Override
        public native void destroyItem(ViewGroup container, int position, Object object) ;

        @Override
        public native Object instantiateItem(ViewGroup container, int position) ;

        @Override
        public native CharSequence getPageTitle(int position) ;
    }

    class DialogCancelListener implements SweetAlertDialog.OnSweetClickListener {
        static {
            fixHelper.fixfunc(new int[]{575, 1});
        }

        @Override
        public native void onClick(SweetAlertDialog sweetAlertDialog) ;
    }

    class DialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        static {
            fixHelper.fixfunc(new int[]{596, 1});
        }

        @Override
        public native void onClick(SweetAlertDialog sweetAlertDialog) ;
    }

    class LoadThread extends Thread {
        static {
            fixHelper.fixfunc(new int[]{592, 1});
        }

        @Override
        public native void run() ;
    }

    class ButtonClickListener implements View.OnClickListener {
        static {
            fixHelper.fixfunc(new int[]{594, 1});
        }

        @Override
        public native void onClick(View v) ;
    }
}
