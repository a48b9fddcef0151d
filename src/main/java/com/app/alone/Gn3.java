/*
 * Shows item code rows from a string-array resource, and on start offers to replace them with rows
 * downloaded from a URL resource. The user can search the current rows and copy a chosen code.
 * onCreate fills the list, wires the search button and shows the load prompt. Confirming the
 * prompt starts LoadingThread, which stores the page in html and then posts to myhandler;
 * LoadingHandler then turns html into rows on the main thread. Search reads whatever adapter the
 * list holds at that moment, so after a load it covers the downloaded rows.
 */
package com.app.alone;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ali.fixHelper;
import com.almelor.alone.R;
import com.mingle.widget.ShapeLoadingDialog;
import com.miui.widget.MiuiDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Item codes: a list of built-in codes, the full list loaded from the author's page on request,
 * and a search whose chosen code goes to the clipboard.
 */
public class Gn3 extends AppCompatActivity {

    /**
     * Written by LoadingThread and read by LoadingHandler only after message 1, which is sent only
     * when html is non-null.
     */
    private String html = null;

    private Handler myhandler;

    private Toolbar toolbar;
    private ListView mListview;

    static {
        fixHelper.fixfunc(new int[]{403, 404, 405, 406});
    }

    /**
     * Fetches the page with a 5-second connect timeout and decodes the body as UTF-8. Any status
     * other than 200 returns null. URL and I/O errors propagate to the caller, which turns them
     * into a null result.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gn3);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mListview = findViewById(R.id.list);
        setSampleData();
        findViewById(R.id.search).setOnClickListener(new SearchClickListener());
        // The load prompt appears each time onCreate runs; the built-in rows are already in the
        // list behind it.
        zjdm();
    }

    private void setSampleData() {
        mListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.codes)));
    }


    private void zjdm() {
        SweetAlertDialog dialog = new SweetAlertDialog(this)
                .setTitleText(getString(R.string.gn3))
                .setContentText(getString(R.string.load_codes))
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel));
        dialog.setConfirmClickListener(new ConfirmDialogListener(dialog));
        dialog.show();
    }

    class SearchClickListener implements View.OnClickListener {
        static {
            fixHelper.fixfunc(new int[]{921, 1});
        }

        @Override
        public void onClick(View v) {
            sou(v);
        }
    }
    /**
     * Matching is a case-sensitive substring test, so the keyword "sword" matches the row "1203
     * Long sword" but "Sword" does not. An empty keyword is rejected before any row is scanned.
     */
    public void sou(View view) {
        String keyword = ((EditText) findViewById(R.id.keyword)).getText().toString();
        if (keyword.length() == 0) {
            Toast.makeText(this, R.string.enter_keyword, Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> found = new ArrayList<>();
        // The cast to String holds because both adapters this list ever gets are ArrayAdapters of
        // strings.
        for (int i = 0; i < mListview.getCount(); i++) {
            String row = (String) mListview.getItemAtPosition(i);
            if (row.contains(keyword)) {
                found.add(row);
            }
        }
        if (found.isEmpty()) {
            Toast.makeText(this, R.string.not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the matching rows go into the dialog, titled with the keyword; tapping one copies
        // its code.
        MiuiDialog dialog = new MiuiDialog(this, found);
        dialog.setTitle(keyword);
        dialog.setOnItemClickListener(new DialogItemClickListener(dialog));
        dialog.show();
    }


    class ConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
        private final SweetAlertDialog dialog;

        static {
            fixHelper.fixfunc(new int[]{938, 1});
        }

        ConfirmDialogListener(SweetAlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // The prompt is closed before the loading dialog appears so the two are never shown
            // together.
            dialog.dismiss();
            ShapeLoadingDialog loading = new ShapeLoadingDialog(Gn3.this);
            loading.setLoadingText(getString(R.string.loading));
            loading.show();
            // The handler is built here on the main thread, so handleMessage runs where the list
            // may be changed. It is assigned before the thread starts because the thread reads
            // myhandler when it finishes.
            myhandler = new LoadingHandler(loading);
            new LoadingThread().start();
        }

        class LoadingHandler extends Handler {
            private final ShapeLoadingDialog shapeLoadingDialog;

            static {
                fixHelper.fixfunc(new int[]{416, 1});
            }

            LoadingHandler(ShapeLoadingDialog shapeLoadingDialog) {
                this.shapeLoadingDialog = shapeLoadingDialog;
            }

            @Override
            public void handleMessage(Message msg) {
                // The loading dialog is closed for both outcomes, success or failure.
                shapeLoadingDialog.dismiss();
                if (msg.what == 1) {
                    List<String> rows = new ArrayList<>();
                    // Each non-blank line, trimmed, becomes one row. For example "  12 Apple
                    // \r\n\n" splits into "  12 Apple \r" and "", giving the single row "12
                    // Apple", since trim also strips the carriage return.
                    for (String line : html.split("\n")) {
                        if (line.trim().length() > 0) {
                            rows.add(line.trim());
                        }
                    }
                    mListview.setAdapter(new ArrayAdapter<>(Gn3.this, android.R.layout.simple_list_item_1, rows));
                } else {
                    Toast.makeText(Gn3.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }

        class LoadingThread extends Thread {
            static {
                fixHelper.fixfunc(new int[]{410, 1});
            }

            @Override
            public void run() {
                try {
                    html = getHtml(getString(R.string.codes_url));
                } catch (Exception e) {
                    html = null;
                }
                // Message 1 means html holds a page. A non-200 response and a thrown exception
                // both leave html null and send 0.
                myhandler.sendEmptyMessage(html == null ? 0 : 1);
            }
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
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The code is the text before the first space: the row "1203 Long sword" copies
            // "1203", and a row with no space copies the whole row.
            String code = ((String) parent.getItemAtPosition(position)).split(" ")[0];
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText(code, code));
            // The copied code is formatted into the message string so the user sees what went to
            // the clipboard.
            Toast.makeText(Gn3.this, getString(R.string.copied, code), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
