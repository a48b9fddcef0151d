/*
 * Manages backups of the save file sss.ol in the app's files folder. A zip backup packs the whole
 * files folder into a timestamped .zip under AloneSave on external storage, and is restored by
 * unzipping it back. A text backup stores the save as hex in a one-key JSON-style text, and is
 * restored by cutting out the hex and writing the bytes. Every mode reuses one ListView: each
 * action calls showList with fresh rows and its own listener, and cuzi's text doubles as the
 * folder that getData3 lists. Export copies .ol files into AloneSave; import browses external
 * storage and copies a chosen .ol file into the files folder.
 */
package com.app.alone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ali.fixHelper;
import com.almelor.alone.R;
import com.mingle.widget.ShapeLoadingDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Save backups: zip and text backups of the save, their restore and deletion, export and import.
 * The static helpers below copy, zip, unzip and delete files and report failures only through
 * printed stack traces.
 */
public class cdbj extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Shows the save file's size, or the no-save message, through showSave.
     */
    private TextView pdcj;
    private LinearLayout buj1,buj2,buj3;
    /**
     * Displays the current path and is also the state getData3 reads to decide which folder to
     * list.
     */
    private TextView cuzi;

    static {
        fixHelper.fixfunc(new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45});
    }

    /**
     * Returns null when the file can't be opened or its data is not an image, since decodeStream
     * returns null for undecodable input.
     */
    public static Bitmap getLocalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);//加载文件输入流到内存
            //把FileInputStream转换成Bitmap图片
            bitmap  = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Deletes depth-first and stops at the first failure, returning false and leaving the entries
     * not yet reached. A plain file is simply deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i=0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * Zips only the folder's children. With isAddPre false, entry names are relative to the
     * folder, so files/sss.ol becomes the entry "sss.ol" and unzipping into the files folder puts
     * it back in place. A plain file as zipPath produces an empty archive.
     */
    public static void zipMultiFile(String zipPath, String outZipPath,
                                    boolean isAddPre) {
        try {
            File fin = new File(zipPath);
            File fout = new File(outZipPath);
            ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(fout));
            if (fin.isDirectory()) {
                File[] files = fin.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (isAddPre) {
                        recursionZip(zout, file, fin.getName() + File.separator);
                    } else {
                        recursionZip(zout, file, "");
                    }
                }
            }
            zout.close();
        } catch (Exception e) {
            e.printStackTrace(); }
    }



    /**
     * pre collects folder names on the way down, so a file b.txt inside the listed child folder a
     * gets the entry "a/b.txt".
     */
    private static void recursionZip(ZipOutputStream zout, File source,
                                     String pre) throws Exception {
        if (source.isDirectory()) { //递归压缩文件夹下的所有文件
            File[] files = source.listFiles();
            for (int i = 0; i < files.length; i++) {
                recursionZip(zout, files[i], pre + source.getName()
                        + File.separator);
            }
            return;
        }

        byte[] buffer = new byte[1024];//设置缓存
        InputStream in = new FileInputStream(source);//为原始文件建立一个FIS
        int len;
        String filename = pre + source.getName();//获得原始文件名
        zout.putNextEntry(new ZipEntry(filename));//放入压缩条目
        while ((len = in.read(buffer)) != -1) {//读取原始文件
            zout.write(buffer, 0, len); }//写入压缩包
        in.close(); }//关流


    public static String slice(String text, String startMark, String endMark) {
        int begin =// 确定子字符串首部位置
                text.indexOf(startMark);
        if (begin != -1) {
            begin += startMark.length();
        }
        // 子字符串尾部位置
        int end = text.indexOf(endMark, begin);
        if (end < begin || begin == -1 || end == -1) {
            return "";
        } else {

            return text.substring(begin, end);


        }
    }//自定义字符串截取方法
    /**
     * 解压数据
     */
    public static void Unzip(String zipFile, String targetDir) {
        // Entry paths are built by string concatenation, so targetDir must end with a separator,
        // as the restore listener's getFilesDir() + "/" does.
        int BUFFER = 4096; //这里缓冲区我们使用4KB，
        String strEntry; //保存每个zip的条目名称

        try {
            BufferedOutputStream dest = null; //缓冲输出流
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(
                    new BufferedInputStream(fis));
            ZipEntry entry; //每个zip条目的实例

            while ((entry = zis.getNextEntry()) != null) {
                try {
                    Log.i("Unzip: ", "=" + entry);
                    int count;
                    byte data[] = new byte[BUFFER];
                    strEntry = entry.getName();
                    // 跳过含有 ".." 路径段的条目，防止写到目标目录之外
                    if (("/" + strEntry.replace('\\', '/') + "/").contains("/../")) {
                        continue;
                    }

                    File entryFile = new File(targetDir + strEntry);
                    String entryDir = entryFile.getParent();
                    File entryDirec = new File(entryDir);

                    // Parent folders are made first because an archive can list a file without a
                    // separate entry for its folder.
                    if (!entryDirec.exists()) {
                        entryDirec.mkdirs();
                    }
                    if (entry.isDirectory()) {
                        entryFile.mkdirs();
                        continue;
                    }

                    FileOutputStream fos = new FileOutputStream(entryFile);


                    dest = new BufferedOutputStream(fos,
                            BUFFER);
                    while ((count = zis.read(data, 0, BUFFER))
                            != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            zis.close();
        } catch (Exception cwj) {
            cwj.printStackTrace();
        }
    }//自定义解压方法


    /**
     * Copies oldPath to newPath, overwriting any existing target. It does nothing when the source
     * is missing, and bytesum is a running total printed after each chunk.
     */
    public static void Fz(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * A result of five to seven hex digits is padded to eight, for example 0x12345 gives
     * "00012345"; eight-digit results come back unchanged.
     */
    private static String tohexsl(int slIntSrc) {//整数转16进制字符串

        String slStrHex = Integer.toHexString(slIntSrc);
        //16进制数小于四位数就增加0
        if (slStrHex.getBytes().length < 4) {
            slStrHex = "00000" + slStrHex;
        } else if (slStrHex.getBytes().length < 5) {
            slStrHex = "0000" + slStrHex;
        } else if (slStrHex.getBytes().length < 6) {
            slStrHex = "000" + slStrHex;
        } else if (slStrHex.getBytes().length < 7) {
            slStrHex = "00" + slStrHex;
        } else if (slStrHex.getBytes().length < 8) {
            slStrHex = "0" + slStrHex;
        }

        return slStrHex;
    }//自定义整数转整数16进制方法



    /**
     * dj1 makes a zip backup, dj2 lists zip backups to restore, and dj3 lists them again for
     * deletion.
     */
    public void dj1(View view) {
        tjbb();
    }
    public void dj2(View view) {
        showList(getData2(), new RestoreItemClickListener());
    }
    public void dj3(View view) {
        showList(getData2(), new FileItemClickListener());
    }


    /**
     * A missing save makes readOriginal2Hex throw FileNotFoundException, which lands in the
     * no-save toast. Save bytes 0A FF would be written as {"sss.ol":"0aff"}.
     */
    public void scbb(View view) {
        try {
            String hex = readOriginal2Hex();
            // The timestamp name makes name order date order, which rows relies on to show the
            // newest first.
            ksth(new File(backups(), stamp() + ".json").getPath(), "{\"sss.ol\":\"" + hex + "\"}");
            toast(getString(R.string.backed_up));
            zjytj();
        } catch (IOException e) {
            toast(getString(R.string.no_save));
        }
    }

    /**
     * Shows the text backup list and then sets long-press deletion; the order matters because
     * showList clears the long-click listener.
     */
    private void zjytj() {
        showSave();
        cuzi.setText(backups().getPath());
        showList(getData(), new ItemClickListener());
        ((ListView) findViewById(R.id.list)).setOnItemLongClickListener(new ItemLongClickListener());
    }

    /**
     * Lists the files folder's subfolders and .ol files; tapping one exports it into AloneSave.
     */
    public void xzzbd(View view) {
        cuzi.setText(getFilesDir().getPath());
        showList(getData3(), new ListItemClickListener());
    }

    /**
     * Starts browsing at the external storage root; tapping a folder goes into it and tapping an
     * .ol file imports it.
     */
    public void gdbb(View view) {
        cuzi.setText(getSDPath().getPath());
        showList(getData3(), new DirItemClickListener());
    }

    /**
     * The existence check stops backups when there is no save, but the zip holds the whole files
     * folder, not only sss.ol.
     */
    private void tjbb() {
        if (!new File(getFilesDir(), "sss.ol").exists()) {
            toast(getString(R.string.no_save));
            return;
        }
        zipMultiFile(getFilesDir().getPath(), new File(backups(), stamp() + ".zip").getPath(), false);
        toast(getString(R.string.backed_up));
        zjytj();
    }

    /**
     * Replaces sss.ol with the bytes the hex text stands for.
     */
    public void writeNew2Binary(String strContent) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "sss.ol"));
        out.write(StreamTool.bytes(strContent));
        out.close();
    }

    public String readOriginal2Hex() throws IOException {
        return StreamTool.hex(new File(getFilesDir(), "sss.ol"));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdbj);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ButtonClickListener());
        pdcj = findViewById(R.id.pdcj);
        cuzi = findViewById(R.id.cuzi);
        buj1 = findViewById(R.id.buj1);
        buj2 = findViewById(R.id.buj2);
        buj3 = findViewById(R.id.buj3);
        zjytj();
    }

    // the backup folder, made when first needed
    private File backups() {
        File dir = new File(getSDPath(), "AloneSave");
        dir.mkdirs();
        return dir;
    }

    /**
     * Fourteen fixed-width digits sort as text in time order. Two backups in the same second get
     * the same name, and the later one overwrites the earlier.
     */
    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    private void showSave() {
        File save = new File(getFilesDir(), "sss.ol");
        pdcj.setText(save.exists() ? getString(R.string.save_size, save.length()) : getString(R.string.no_save));
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    // rows of name and path, by name (descending: newest backup first)
    private static List<Map<String, Object>> rows(File[] files, boolean descending) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, Object> row = new HashMap<>();
                row.put("name", file.getName());
                row.put("path", file.getAbsolutePath());
                list.add(descending ? 0 : list.size(), row);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static String path(AdapterView<?> parent, int position) {
        // Reads back the "path" key that rows put in each row map.
        return (String) ((Map<String, Object>) parent.getItemAtPosition(position)).get("path");
    }

    private void showList(List<Map<String, Object>> data, AdapterView.OnItemClickListener listener) {
        ListView list = findViewById(R.id.list);
        list.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
                new String[]{"name", "path"}, new int[]{android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener(listener);
        // Clearing the long-click listener here means only zjytj's text backup list deletes on
        // long press.
        list.setOnItemLongClickListener(null);
    }


    /**
     * Writes the text as UTF-8, overwriting any existing file; errors are only printed.
     */
    private void ksth(String filename, String text) {
        try {
            FileOutputStream out = new FileOutputStream(filename);
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public File getSDPath() {
        return Environment.getExternalStorageDirectory();
    }
    class JsonFileFilter implements FileFilter {
        static {
            fixHelper.fixfunc(new int[]{254, 1});
        }

        @Override
        public boolean accept(File pathname) {
            return pathname.isFile() && pathname.getName().endsWith(".json");
        }
    }



    /**
     * Text backups, newest first.
     */
    public List<Map<String, Object>> getData() {
        return rows(backups().listFiles(new JsonFileFilter()), true);
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{250, 1});
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                String text = new String(StreamTool.read(new FileInputStream(path(parent, position))), "UTF-8");
                // The hex is cut between the "sss.ol":" key and the next quote, matching what scbb
                // writes. A missing key or empty value gives the bad-backup message and leaves the
                // save untouched.
                String hex = slice(text, "\"sss.ol\":\"", "\"");
                if (hex.length() == 0) {
                    toast(getString(R.string.bad_backup));
                    return;
                }
                // Text with non-hex digits throws inside the decoder, which the catch below only
                // prints, so no toast appears.
                writeNew2Binary(hex);
                toast(getString(R.string.restored));
                showSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        static {
            fixHelper.fixfunc(new int[]{293, 1});
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The delete result is ignored, so the deleted toast shows either way, and zjytj
            // reloads the list.
            new File(path(parent, position)).delete();
            toast(getString(R.string.deleted));
            zjytj();
            return true;
        }
    }

    private List<Map<String, Object>> getData2() {
        // Zip backups, newest first, for the restore and delete lists.
        return rows(backups().listFiles(new ZipFileFilter()), true);
    }

    class ButtonClickListener implements View.OnClickListener {
        static {
            fixHelper.fixfunc(new int[]{253, 1});
        }

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class ZipFileFilter implements FileFilter {
        static {
            fixHelper.fixfunc(new int[]{588, 1});
        }

        @Override
        public boolean accept(File pathname) {
            return pathname.isFile() && pathname.getName().endsWith(".zip");
        }
    }

    public List<Map<String, Object>> getData3() {
        // Subfolders come first and then .ol files, each group sorted ascending. A folder that
        // can't be listed yields no rows.
        File dir = new File(cuzi.getText().toString());
        List<Map<String, Object>> data = rows(dir.listFiles(File::isDirectory), false);
        data.addAll(rows(dir.listFiles(new ExtensionFileFilter()), false));
        return data;
    }

    class ListItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{238, 1});
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The export keeps the file name, so a backup of the same name in AloneSave is
            // overwritten by Fz.
            File target = new File(backups(), new File(path(parent, position)).getName());
            Fz(path(parent, position), target.getPath());
            toast(getString(R.string.exported, target.getPath()));
        }
    }

    class ExtensionFileFilter implements FileFilter {
        static {
            fixHelper.fixfunc(new int[]{749, 1});
        }

        @Override
        public boolean accept(File pathname) {
            return pathname.isFile() && pathname.getName().endsWith(".ol");
        }
    }

    class FileItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * The dialog from the latest tap; ConfirmDeleteListener reads the path back from its
         * content text.
         */
        private SweetAlertDialog ts;

        static {
            fixHelper.fixfunc(new int[]{409, 1});
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ts = new SweetAlertDialog(cdbj.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.delete_backup))
                    .setContentText(path(parent, position))
                    .setConfirmText(getString(R.string.confirm))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmClickListener(new ConfirmDeleteListener());
            ts.show();
        }

        class ConfirmDeleteListener implements SweetAlertDialog.OnSweetClickListener {
            private ShapeLoadingDialog shapeLoadingDialog;

            static {
                fixHelper.fixfunc(new int[]{862, 1});
            }

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The path to delete is the dialog's content text, which onItemClick set to the
                // tapped row's path.
                ts.dismiss();
                shapeLoadingDialog = new ShapeLoadingDialog(cdbj.this);
                shapeLoadingDialog.setLoadingText(getString(R.string.deleting));
                shapeLoadingDialog.show();
                // Deletion runs off the main thread. ResultHandler is created here on the main
                // thread, so its handleMessage can close the dialog and reload the list.
                new Thread(new DeleteRunnable(ts.getContentText(), new ResultHandler())).start();
            }

            class ResultHandler extends Handler {
                static {
                    fixHelper.fixfunc(new int[]{215, 1});
                }

                @Override
                public void handleMessage(Message msg) {
                    shapeLoadingDialog.dismiss();
                    toast(getString(msg.what == 1 ? R.string.deleted : R.string.delete_failed));
                    // Reloads the zip list with a new delete listener so the removed backup
                    // disappears.
                    showList(getData2(), new FileItemClickListener());
                }
            }

            class DeleteRunnable implements Runnable {
                private final String path;
                private final Handler handler;

                static {
                    fixHelper.fixfunc(new int[]{223, 1});
                }

                DeleteRunnable(String path, Handler handler) {
                    this.path = path;
                    this.handler = handler;
                }

                @Override
                public void run() {
                    // deleteDir returning true sends 1, which selects the deleted message.
                    handler.sendEmptyMessage(deleteDir(new File(path)) ? 1 : 0);
                }
            }
        }
    }

    class DirItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{401, 1});
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            File file = new File(path(parent, position));
            // A folder becomes the new current path, and reusing this listener keeps the list in
            // import mode.
            if (file.isDirectory()) {
                cuzi.setText(file.getPath());
                showList(getData3(), this);
            } else {
                // The file keeps its name in the files folder, so importing a file named sss.ol
                // replaces the save.
                Fz(file.getPath(), new File(getFilesDir(), file.getName()).getPath());
                toast(getString(R.string.imported));
                showSave();
            }
        }
    }

    class RestoreItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{584, 1});
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The trailing slash is needed because Unzip joins targetDir and entry names by
            // concatenation.
            Unzip(path(parent, position), getFilesDir() + "/");
            toast(getString(R.string.restored));
            showSave();
        }
    }
}
