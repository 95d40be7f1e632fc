/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: one download. start()
 * fetches the URL with OkHttp on OkHttp's own threads, writes it to dirPath/fileName (through a
 * ".part" file, so a failed download leaves no half file under the name) and calls the listeners on
 * the main thread: start, progress, then complete or error (cancel if the call was cancelled).
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final long PROGRESS_STEP = 64 * 1024;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** The app has no way to pause a download, so this listener is kept but never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /**
     * In this stub, start returns nothing, unlike PRDownloader, whose start returns a download id
     * used to pause, resume or cancel the download. The OkHttp call made here is not kept either,
     * so onCancel runs only if OkHttp itself reports the call as cancelled.
     */
    public void start(final OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        Request request = new Request.Builder().url(url).build();
        PRDownloader.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled() && onCancelListener != null) {
                    mainHandler.post(onCancelListener::onCancel);
                } else {
                    fail(listener, new Error(false, String.valueOf(e)));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, new Error(true, "HTTP " + response.code()));
                        return;
                    }
                    save(body);
                    if (listener != null) {
                        mainHandler.post(listener::onDownloadComplete);
                    }
                } catch (IOException e) {
                    fail(listener, new Error(false, String.valueOf(e)));
                }
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        long total = body.contentLength();
        long done = 0;
        long reported = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (done - reported >= PROGRESS_STEP) {
                    reported = done;
                    progress(done, total);
                }
            }
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if ((file.exists() && !file.delete()) || !part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
        progress(done, total);
    }

    private void progress(long done, long total) {
        if (onProgressListener != null) {
            final Progress progress = new Progress(done, total);
            mainHandler.post(() -> onProgressListener.onProgress(progress));
        }
    }

    private void fail(OnDownloadListener listener, Error error) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
