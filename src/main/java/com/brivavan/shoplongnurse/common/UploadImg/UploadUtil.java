/*
 * Uploads one file plus text fields as a multipart/form-data POST on a new thread. upload writes
 * the field parts, the file part header, the file in 8 KB chunks, and finally the closing
 * boundary. Progress and the result reach the listener on the main looper. requestTime is static,
 * so each upload overwrites the previous one's timing.
 */
package com.brivavan.shoplongnurse.common.UploadImg;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * 图片上传（multipart/form-data POST），在后台线程发送；回调在主线程。
 */
public class UploadUtil {
    /**
     * Result codes passed to onUploadDone; on success the message is the server's response body.
     */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    private static UploadUtil uploadUtil;
    private static long requestTime = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUploadProcessListener onUploadProcessListener;

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }

    /**
     * Creates the shared instance on the first call; its listener field is shared by every caller.
     */
    public static UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        onUploadProcessListener = listener;
    }

    // 上一次请求的耗时（毫秒）
    public static long getRequestTime() {
        return requestTime;
    }

    public void uploadFile(String filePath, String fileKey, String url, Map<String, String> params) {
        // The listener is copied before the thread starts, so one set after this call doesn't
        // receive this upload's events.
        final OnUploadProcessListener listener = onUploadProcessListener;
        new Thread(() -> upload(new File(filePath), fileKey, url, params, listener)).start();
    }

    private void upload(File file, String fileKey, String url, Map<String, String> params,
                        OnUploadProcessListener listener) {
        if (!file.exists()) {
            // A missing file ends the upload here without opening a connection, and requestTime
            // keeps its old value.
            mainHandler.post(() -> listener.onUploadDone(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在"));
            return;
        }
        long start = System.currentTimeMillis();
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // Each field becomes "--boundary", a Content-Disposition line naming the key, a blank
            // line, and then the value followed by CRLF.
            StringBuilder head = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                head.append("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n")
                        .append(e.getValue()).append("\r\n");
            }
            // The file part is always labelled image/jpeg, whatever the file actually contains.
            head.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(file.getName()).append("\"\r\n")
                    .append("Content-Type: image/jpeg\r\n\r\n");

            // The size is cast to int, so it is exact only for files under 2 GB.
            final int fileSize = (int) file.length();
            mainHandler.post(() -> listener.initUpload(fileSize));
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                byte[] buf = new byte[8192];
                int len;
                int sent = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sent += len;
                    final int uploadSize = sent;
                    // Each chunk posts the running byte total; for example, a 20000-byte file
                    // reports 8192, 16384 and then 20000.
                    mainHandler.post(() -> listener.onUploadProcess(uploadSize));
                }
                // The closing boundary carries two trailing dashes and is written before the
                // streams close, which ends the body.
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }

            int code = conn.getResponseCode();
            // requestTime covers writing the body and waiting for the status, not reading the
            // response body.
            requestTime = System.currentTimeMillis() - start;
            if (code == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        body.write(buf, 0, len);
                    }
                }
                final String message = new String(body.toByteArray(), StandardCharsets.UTF_8);
                mainHandler.post(() -> listener.onUploadDone(UPLOAD_SUCCESS_CODE, message));
            } else {
                // Any status other than 200 counts as a failure, including other 2xx codes.
                mainHandler.post(() -> listener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + code));
            }
        } catch (Exception e) {
            requestTime = System.currentTimeMillis() - start;
            // Connection, write and read errors all arrive here, with the exception text appended
            // to the message.
            mainHandler.post(() -> listener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：" + e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
