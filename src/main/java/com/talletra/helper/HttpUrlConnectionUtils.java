/*
 * Blocking HTTP helpers that return only the response status code, or 0 when any exception occurs.
 * postMethodReq sends a UTF-8 JSON body and is what the report threads in ChannelUtils call.
 * getMethodReq sends a GET. is2String joins an input stream's lines into one string.
 */
package com.talletra.helper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlConnectionUtils {

    /**
     * The writer chain wraps the connection's output stream. Closing bufferedWriter before
     * getResponseCode flushes the body to the server; without that the body could stay in the
     * buffer while the response is awaited.
     */
    public static int postMethodReq(String urls, String sendMsg) {
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        int code = 0;
        try {
            URL url = new URL(urls);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            httpURLConnection.connect();
            outputStream = httpURLConnection.getOutputStream();
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(sendMsg);
            bufferedWriter.close();

            code = httpURLConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }


    /**
     * Reads only the status code; the response body is never read. The connect timeout is 10
     * seconds.
     */
    public static int getMethodReq(String urls) {
        HttpURLConnection httpURLConnection = null;
        int code = 0;
        try {
            URL url = new URL(urls);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            //设置方法类型
            httpURLConnection.setRequestMethod("GET");
            //设置链接超时时间
            httpURLConnection.setConnectTimeout(10 * 1000);
            //设置字符编码类型
            httpURLConnection.setRequestProperty("Charsert", "UTF-8");
            //请求当前链接的相应代码
            code = httpURLConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return code;
    }

    /**
     * Lines are appended without separators, so "a\nb" becomes "ab". Returns the text read before
     * any exception, or "" when nothing was read.
     */
    private static String is2String(InputStream is) {
        String s = "";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
                s = strBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }
}
