package com.app.alone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ali.fixHelper;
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
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Activity whose screen logic is native. The static helpers below copy, zip, unzip and delete
 * files and report failures only through printed stack traces.
 */
public class cdbj extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView pdcj;
    private LinearLayout buj1,buj2,buj3;
    private TextView cuzi;

    static {
        // 由 fixHelper 绑定本类的 native 方法
        fixHelper.fixfunc(new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45});
    }

    /**
     * Returns null when the file is missing or cannot be decoded as an image.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);//加载文件输入流到内存
            //把FileInputStream转换成Bitmap图片
            bitmap  = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Deletes depth-first and stops at the first failure. Entries already removed stay removed.
     * Returns true only if dir itself was deleted.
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
     * Zips the direct children of zipPath into outZipPath and overwrites any existing file. With
     * isAddPre, zipping "/sd/save" stores "save/a.dat". Without it, the entry is "a.dat". If
     * zipPath is not a directory, the result is an empty zip.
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
     * Directories add no entry of their own, only the files under them. An empty directory is
     * therefore left out of the archive.
     */
    private static void recursionZip(ZipOutputStream zout, File source,
                                     String pre) throws Exception {
        if (source.isDirectory()) { //递归压缩文件夹下的所有文件
            File[] files = source.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Each level appends its own name, so "a/b/c.dat" keeps its relative path inside
                // the archive.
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


    public static String slice(String str, String str1, String str2) {
        int begin =// 确定子字符串首部位置
                str.indexOf(str1);
        if (begin != -1) {
            begin += str1.length();
        }
        // 子字符串尾部位置
        int end = str.indexOf(str2, begin);
        if (end < begin || begin == -1 || end == -1) {
            return "";
        } else {

            return str.substring(begin, end);


        }
    }//自定义字符串截取方法
    /**
     * 解压数据
     */
    public static void Unzip(String zipFile, String targetDir) {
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

                    // Creates the parent folders that the archive does not list as separate
                    // entries.
                    if (!entryDirec.exists()) {
                        entryDirec.mkdirs();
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
     * Copies oldPath to newPath and overwrites newPath. When oldPath does not exist, nothing
     * happens and nothing is reported.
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
                    // Prints the running byte total after each chunk.
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * Pads hex digits with leading zeros. Inputs of 3 to 7 digits come out as 8. For example,
     * 0x1A2B3 gives "0001a2b3". Negative values already have 8 digits and are returned unchanged.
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



    public native void dj1(View view) ;
    public native void dj2(View view) ;
    public native void dj3(View view) ;


    public native void scbb(View view);

    private native void zjytj();

    public native void xzzbd(View view);

    public native void gdbb(View view);

    private native void tjbb();

    public native void writeNew2Binary(String strContent) throws IOException ;

    public native String readOriginal2Hex() throws IOException;



    @Override
    protected native void onCreate(Bundle savedInstanceState) ;


    private native void ksth(String filename, String text) ;
    public native File getSDPath() ;
    class JsonFileFilter implements FileFilter {
        static {
            fixHelper.fixfunc(new int[]{254, 1});
        }

        @Override
        public native boolean accept(File pathname) ;
    }



    public native List<Map<String, Object>> getData() ;

    class ItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{250, 1});
        }

        @Override
        public native void onItemClick(AdapterView<?> parent, View view, int position, long id) ;
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        static {
            fixHelper.fixfunc(new int[]{293, 1});
        }

        @Override
        public native boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) ;
    }

    private native List<Map<String, Object>> getData2() ;

    class ButtonClickListener implements View.OnClickListener {
        static {
            fixHelper.fixfunc(new int[]{253, 1});
        }

        @Override
        public native void onClick(View v) ;
    }

    class ZipFileFilter implements FileFilter {
        static {
            fixHelper.fixfunc(new int[]{588, 1});
        }

        @Override
        public native boolean accept(File pathname) ;
    }

    public native List<Map<String, Object>> getData3() ;

    class ListItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{238, 1});
        }

        @Override
        public native void onItemClick(AdapterView<?> parent, View view, int position, long id) ;
    }

    class ExtensionFileFilter implements FileFilter {
        static {
            fixHelper.fixfunc(new int[]{749, 1});
        }

        @Override
        public native boolean accept(File pathname) ;
    }

    class FileItemClickListener implements AdapterView.OnItemClickListener {

        private SweetAlertDialog ts;

        static {
            fixHelper.fixfunc(new int[]{409, 1});
        }

        @Override
        public native void onItemClick(AdapterView<?> parent, View view, int position, long id) ;

        class ConfirmDeleteListener implements SweetAlertDialog.OnSweetClickListener {
            private ShapeLoadingDialog shapeLoadingDialog;

            static {
                fixHelper.fixfunc(new int[]{862, 1});
            }

            @Override
            public native void onClick(SweetAlertDialog sweetAlertDialog) ;

            class ResultHandler extends Handler {
                static {
                    fixHelper.fixfunc(new int[]{215, 1});
                }

                @Override
                public native void handleMessage(Message msg) ;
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
                public native void run() ;
            }
        }
    }

    class DirItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{401, 1});
        }

        @Override
        public native void onItemClick(AdapterView<?> parent, View view, int position, long id) ;
    }

    class RestoreItemClickListener implements AdapterView.OnItemClickListener {
        static {
            fixHelper.fixfunc(new int[]{584, 1});
        }

        @Override
        public native void onItemClick(AdapterView<?> parent, View view, int position, long id) ;
    }
}
