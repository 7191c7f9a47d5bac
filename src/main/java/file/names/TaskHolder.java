/*
 * enqueue assigns the next id under the list lock, records the Task and starts a thread that runs
 * it. run tries up to retries + 1 times. It deletes the partial file after each failure, sleeps
 * intervalMillis between tries, then calls finish exactly once. finish removes the task and,
 * unless the task was cancelled or has no callback, posts onSuccess or onFailure to the main
 * thread.
 */
package file.names;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import download.DownloadRequest;

/** Download queue: each enqueued request runs on its own thread, retrying, and reports on the main thread. */
public class TaskHolder {
    public final TaskList taskList = new TaskList();
    /**
     * nextId changes only inside the lock, so ids are unique and rise from 1.
     */
    private int nextId = 1;

    public int enqueue(DownloadRequest request) {
        Task task;
        synchronized (taskList.tasks) {
            task = new Task(nextId++, request);
            taskList.tasks.add(task);
        }
        new Thread(() -> run(task)).start();
        return task.id;
    }

    void run(Task task) {
        DownloadRequest request = task.request;
        // A task cancelled before its first try skips the loop; finish then reports nothing.
        String error = "cancelled";
        for (int attempt = 0; attempt <= request.retries && !task.cancelled; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                // A non-200 status counts as a failed attempt with a message such as "HTTP 404".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.destination)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        // The cancel flag is checked before each chunk is written.
                        if (task.cancelled) throw new java.io.IOException("cancelled");
                        out.write(buffer, 0, n);
                    }
                }
                finish(task, null);
                return;
            } catch (Exception e) {
                error = e.getMessage();
                new File(request.destination).delete();
            }
            // There is no sleep after the last attempt: retries 2 gives attempts 0, 1 and 2, with
            // sleeps after 0 and 1.
            if (attempt < request.retries) {
                try {
                    Thread.sleep(request.intervalMillis);
                } catch (InterruptedException ignored) {
                }
            }
        }
        finish(task, error);
    }

    void finish(Task task, String error) {
        synchronized (taskList.tasks) {
            taskList.tasks.remove(task);
        }
        // Cancelled tasks and tasks without a callback are dropped silently.
        if (task.cancelled || task.request.callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) task.request.callback.onSuccess(task.id, task.request.destination);
            else task.request.callback.onFailure(task.id, error);
        });
    }
}
