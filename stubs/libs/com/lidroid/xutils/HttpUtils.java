// Stand-in for xUtils' HttpUtils: sends a GET, a urlencoded form POST or (with files) a multipart POST
// on a background thread and calls the callback back on the main looper with the body as a String.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T> Object send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /**
     * Each call opens one connection on a new thread, makes no retries and returns that Thread.
     * xUtils instead queues requests on a thread pool, retries failures and returns a cancellable
     * HttpHandler, and it calls onStart and onLoading, which this stub never calls.
     */
    public <T> Object send(final HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod(method.name());
                    if (method != HttpMethod.GET && params != null) write(conn, params);
                    final int code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] b = new byte[8192];
                        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                        in.close();
                    }
                    final String body = buf.toString("UTF-8");
                    conn.disconnect();
                    MAIN.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            if (code < 300) callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                            else callBack.onFailure(new HttpException(code + " " + body), body);
                        }
                    });
                } catch (final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(String.valueOf(e)), e.getMessage());
                        }
                    });
                }
            }
        }, "xUtils-http");
        t.start();
        return t;
    }

    private static void write(HttpURLConnection conn, RequestParams params) throws IOException {
        conn.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params.files.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder sb = new StringBuilder();
            for (String[] f : params.fields) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(f[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(f[1] == null ? "" : f[1], "UTF-8"));
            }
            body.write(sb.toString().getBytes("UTF-8"));
        } else {
            String boundary = "----xUtils" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (String[] f : params.fields) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0]
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                        + (f[1] == null ? "" : f[1]) + "\r\n").getBytes("UTF-8"));
            }
            for (Object[] f : params.files) {
                File file = (File) f[1];
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0]
                        + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                body.write(Files.readAllBytes(file.toPath()));
                body.write("\r\n".getBytes("UTF-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        conn.setFixedLengthStreamingMode(body.size());
        OutputStream out = conn.getOutputStream();
        body.writeTo(out);
        out.close();
    }
}
