/*
 * Byte helpers: draining a stream into an array, and turning a file's bytes into lowercase hex and
 * back. Text backups use the hex form to hold the save file.
 */
package com.app.alone;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {

    //将输入流中的数据写入到一个字节数组中
    public static byte[] read(InputStream inStream) throws Exception{
        ByteArrayOutputStream  outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while((len=inStream.read(buffer)) != -1){//把代码流中的数据，读入到字节数组中(1024B)，当没有数据时，返回-1，结束循环。
            outStream.write(buffer, 0, len);//将buffer中len个字节的数据写入到，字节流数组中。
        }
        // The stream passed in is closed here, so callers don't close it themselves.
        inStream.close();
        return outStream.toByteArray();//返回字节数组中的所有数据。
    }

    // a file's bytes as lowercase hex, two digits a byte
    public static String hex(File file) throws IOException {
        // The array is sized from the file's length cast to int, and readFully fills exactly that
        // many bytes.
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        in.readFully(data);
        in.close();
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff makes negative bytes print as two digits, so byte -1 gives 255,
            // written as "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    // the bytes that hex digits stand for, two digits a byte
    public static byte[] bytes(String hex) {
        // Two digits make one byte, so "0aff" gives {10, -1}. An odd last digit is dropped by the
        // integer division, and a non-hex pair throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

}
