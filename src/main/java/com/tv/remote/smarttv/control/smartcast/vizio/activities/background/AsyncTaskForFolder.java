package com.tv.remote.smarttv.control.smartcast.vizio.activities.background;

/**
 * The same task as AsyncTaskForFiles, reporting its state through its own Status enum.
 */
public abstract class AsyncTaskForFolder<Params, Progress, Result> {
    public enum Status { PENDING, RUNNING, FINISHED }

    private final AsyncTaskForFiles<Params, Progress, Result> task;

    public AsyncTaskForFolder(String name) {
        task = new AsyncTaskForFiles<Params, Progress, Result>(name) {
            @Override
            protected void onPreExecute() {
                AsyncTaskForFolder.this.onPreExecute();
            }

            @SafeVarargs
            @Override
            protected final Result doInBackground(Params... params) {
                return AsyncTaskForFolder.this.doInBackground(params);
            }

            @Override
            protected void onPostExecute(Result result) {
                AsyncTaskForFolder.this.onPostExecute(result);
            }
        };
    }

    public final Status getStatus() {
        return Status.valueOf(task.getStatus().name());
    }

    @SafeVarargs
    public final AsyncTaskForFolder<Params, Progress, Result> execute(Params... params) {
        task.execute(params);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }
}
