package com.app.alone;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a stream to its end, then closes it. The whole content is held in memory, and empty input
 * gives an empty array.
 */
public class StreamTool {

    //将输入流中的数据写入到一个字节数组中
    public static byte[] read(InputStream inStream) throws Exception{
        ByteArrayOutputStream  outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while((len=inStream.read(buffer)) != -1){//把代码流中的数据，读入到字节数组中(1024B)，当没有数据时，返回-1，结束循环。
            outStream.write(buffer, 0, len);//将buffer中len个字节的数据写入到，字节流数组中。
        }
        inStream.close();
        return outStream.toByteArray();//返回字节数组中的所有数据。
    }



}
