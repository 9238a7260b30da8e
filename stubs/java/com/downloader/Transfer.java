/*
 * Stand-in for PRDownloader (com.downloader), a download library that no registry here serves.
 * Written for this project, not taken from the library. This class is the one small download
 * engine that both download stand-ins (this package and ir.siaray.downloadmanagerplus) share:
 * it fetches a URL into a file over OkHttp on a background thread, continues a stopped file
 * with an HTTP Range request (starting over when the server ignores it), and delivers its
 * reports on the main thread.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Transfer {

    /** Told on the main thread, and only about the run that is current. */
    public interface Listener {
        void onStart();

        void onProgress(long done, long total, float kbPerSecond);

        void onComplete();

        /** httpCode is 0 when no HTTP answer came (refused, reset, file error). */
        void onError(int httpCode, String message);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });

    private final File file;
    private final String url;
    private final Listener listener;
    private final Object lock = new Object();
    /** Bumped by every start, stop and cancel: a run stops, silently, once it is no longer current. */
    private volatile int run;
    private volatile boolean cancelled;
    private volatile Call call;
    public volatile long done;
    public volatile long total = -1;

    public Transfer(String url, File file, Listener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Starts, or continues after stop(). */
    public void start() {
        int mine = ++run;
        EXECUTOR.execute(() -> transfer(mine));
    }

    /** Stops the transfer and keeps the bytes written so far. */
    public void stop() {
        run++;
        Call c = call;
        if (c != null) c.cancel();
    }

    /** Stops the transfer and deletes the partial file. */
    public void cancel() {
        cancelled = true;
        stop();
        file.delete();
    }

    public int percent() {
        return total > 0 ? (int) (done * 100 / total) : 0;
    }

    private void report(int mine, Runnable r) {
        post(() -> {
            if (run == mine) r.run();
        });
    }

    private void transfer(int mine) {
        synchronized (lock) {
            if (run != mine) return;
            long have = file.length();
            Request.Builder request = new Request.Builder().url(url);
            if (have > 0) request.header("Range", "bytes=" + have + "-");
            Call c = CLIENT.newCall(request.build());
            call = c;
            try (Response response = c.execute()) {
                if (!response.isSuccessful()) {
                    report(mine, () -> listener.onError(response.code(), response.message()));
                    return;
                }
                boolean append = response.code() == 206;
                ResponseBody body = response.body();
                long length = body.contentLength();
                done = append ? have : 0;
                total = length < 0 ? -1 : done + length;
                report(mine, listener::onStart);
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                long began = System.nanoTime(), from = done, shown = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[16384];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (run != mine) return;
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.nanoTime();
                        if (now - shown >= 200_000_000L) {
                            shown = now;
                            progress(mine, (done - from) * 1e9f / 1024 / Math.max(1, now - began));
                        }
                    }
                }
                if (run != mine) return;
                if (done > 0) progress(mine, (done - from) * 1e9f / 1024 / Math.max(1, System.nanoTime() - began));
                report(mine, listener::onComplete);
            } catch (IOException e) {
                report(mine, () -> listener.onError(0, String.valueOf(e.getMessage())));
            } finally {
                if (cancelled) file.delete();
            }
        }
    }

    private void progress(int mine, float kbPerSecond) {
        long d = done, t = total;
        report(mine, () -> listener.onProgress(d, t, kbPerSecond));
    }
}
