package com.app.alone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ali.fixHelper;
import com.mingle.widget.ShapeLoadingDialog;
import com.miui.widget.MiuiDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Activity whose lifecycle and callbacks are native. The static block runs when the class is
 * initialised, which is before any instance exists, so these methods are bound before Android
 * calls them.
 */
public class Gn3 extends AppCompatActivity {

    private String t = null;

    private Handler myhandler;

    private Toolbar toolbar;
    private ListView mListview;

    static {
        // 由 fixHelper 绑定本类的 native 方法
        fixHelper.fixfunc(new int[]{403, 404, 405, 406});
    }

    /**
     * Returns the body decoded as UTF-8 only for HTTP 200. Any other status gives null. This is a
     * blocking network call, so Android requires it to run off the main thread.
     */
    public static String getHtml(String path) throws Exception{
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only connecting is bounded, at 5000 ms. Reading the body has no timeout set here.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        if(conn.getResponseCode() == 200){
            InputStream inputstream = conn.getInputStream();
            // StreamTool.read reads to the end and closes the stream itself.
            byte[] data = StreamTool.read(inputstream);
            String html = new String(data,"UTF-8");
            return html;
        }else{
            return null;
        }
    }//自定义get方法，参数一：获取网页网址

    @Override
    protected native void onCreate(Bundle savedInstanceState) ;

    private native void setSampleData();


    private native void zjdm();

    class SearchClickListener implements View.OnClickListener {
        static {
            fixHelper.fixfunc(new int[]{921, 1});
        }

        @Override
        public native void onClick(View v) ;
    }
    public native void sou(View view) ;


    class ConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
        private final SweetAlertDialog dialog;

        static {
            fixHelper.fixfunc(new int[]{938, 1});
        }

        /**
         * Holds the dialog this listener was created with.
         */
        ConfirmDialogListener(SweetAlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public native void onClick(SweetAlertDialog sweetAlertDialog) ;

        class LoadingHandler extends Handler {
            private final ShapeLoadingDialog shapeLoadingDialog;

            static {
                fixHelper.fixfunc(new int[]{416, 1});
            }

            /**
             * Holds the loading dialog this handler was created with.
             */
            LoadingHandler(ShapeLoadingDialog shapeLoadingDialog) {
                this.shapeLoadingDialog = shapeLoadingDialog;
            }

            @Override
            public native void handleMessage(Message msg) ;
        }

        class LoadingThread extends Thread {
            static {
                fixHelper.fixfunc(new int[]{410, 1});
            }

            @Override
            public native void run() ;
        }
    }

    //对话框item监听器
    class DialogItemClickListener implements AdapterView.OnItemClickListener {
        private final MiuiDialog dialog;

        static {
            fixHelper.fixfunc(new int[]{934, 1});
        }

        DialogItemClickListener(MiuiDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public native void onItemClick(AdapterView<?> parent, View view, int position, long id) ;
    }
}
