/*
 * Downloads a URL into a file and reports progress, success or failure to the listener from
 * OkHttp's background thread, so a listener must post to the main thread before touching views.
 * get() lazily creates a shared instance whose single OkHttpClient serves each download. An
 * unsuccessful status, or a folder that cannot be created, ends in onDownloadFailed before any
 * file is opened. Otherwise the body is streamed to saveDir/fileName, replacing any existing file.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载, 回调在子线程
 */
public class DownloadUtilNew {
    private static DownloadUtilNew downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtilNew get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtilNew();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存的文件夹
     * @param fileName 文件名
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {//错误页不当文件存
                    // The body is never read on this path, so it is closed here to release the
                    // connection.
                    response.close();
                    listener.onDownloadFailed(new IOException("下载失败 " + response.code()));
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists() && !dir.mkdirs()) {
                    listener.onDownloadFailed(new IOException("无法创建文件夹 " + saveDir));
                    return;
                }
                File file = new File(dir, fileName);
                byte[] buf = new byte[2048];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    // contentLength is -1 when the length is unknown; in that case no progress is
                    // reported, only the final result.
                    long total = response.body().contentLength();
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Percent received: 51,200 of 204,800 bytes gives 5,120,000 / 204,800
                            // = 25. Multiplying before dividing keeps integer division from
                            // yielding 0, and the long product does not overflow.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
