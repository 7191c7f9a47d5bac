/*
 * One queued download: its TaskHolder id, the request, and a cancel flag that the worker thread
 * checks.
 */
package file.names;

import download.DownloadRequest;

/** A queued download; cancelled stops it before its next chunk or retry. */
public class Task {
    public final int id;
    public final DownloadRequest request;
    /**
     * volatile so the worker thread sees a cancel set from another thread.
     */
    public volatile boolean cancelled;

    public Task(int id, DownloadRequest request) {
        this.id = id;
        this.request = request;
    }
}
