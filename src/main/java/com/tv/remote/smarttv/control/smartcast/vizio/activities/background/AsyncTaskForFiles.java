package com.tv.remote.smarttv.control.smartcast.vizio.activities.background;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs onPreExecute on the caller's thread, doInBackground on a background thread named after the
 * task, then onPostExecute on the main thread unless the task was cancelled. The status stays
 * RUNNING until that last step.
 */
public abstract class AsyncTaskForFiles<Params, Progress, Result> {
    public enum StatusFiles { PENDING, RUNNING, FINISHED }

    private final String name;
    private volatile StatusFiles status = StatusFiles.PENDING;
    private volatile boolean cancelled;
    private Thread thread;

    public AsyncTaskForFiles(String name) {
        this.name = name;
    }

    public final StatusFiles getStatus() {
        return status;
    }

    @SafeVarargs
    public final AsyncTaskForFiles<Params, Progress, Result> execute(Params... params) {
        status = StatusFiles.RUNNING;
        onPreExecute();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        thread = new Thread(() -> {
            Result result = doInBackground(params);
            mainHandler.post(() -> {
                if (!cancelled) {
                    onPostExecute(result);
                }
                status = StatusFiles.FINISHED;
            });
        }, name);
        thread.start();
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (status == StatusFiles.FINISHED) {
            return false;
        }
        cancelled = true;
        if (mayInterruptIfRunning && thread != null) {
            thread.interrupt();
        }
        return true;
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }
}
