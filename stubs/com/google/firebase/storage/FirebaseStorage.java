// Stand-in for Firebase Storage (not served): the bucket is a folder in the app's files, "storage", which it serves
// over HTTP on this machine's loopback (127.0.0.1, on a port it picks), as the real service serves its download links.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseStorage {
    private static ServerSocket server;
    private static File served;

    public static FirebaseStorage getInstance() {
        // Each call gives a new object here, whereas Firebase returns one shared instance for an
        // app.
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        File bucket = new File(ActivityThread.currentApplication().getFilesDir(), "storage");
        return new StorageReference(bucket, bucket);
    }

    /** The bucket's address; the first call for a bucket serves it from a daemon thread, so it keeps no process alive. */
    static synchronized String serve(File bucket) throws IOException {
        if (server == null || !bucket.equals(served)) {
            if (server != null) server.close();
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(() -> answer(socket, bucket), "storage-http");
            thread.setDaemon(true);
            thread.start();
            server = socket;
            served = bucket;
        }
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Answers each GET with the bucket's file at that path, or 404; a closed socket ends it. */
    private static void answer(ServerSocket socket, File bucket) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                String path = in.readLine().split(" ")[1];
                while (!in.readLine().isEmpty()) {
                    // the request's headers
                }
                File file = new File(bucket, Uri.decode(path));
                boolean found = file.isFile() && file.getCanonicalPath().startsWith(bucket.getCanonicalPath() + File.separator);
                OutputStream out = client.getOutputStream();
                out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: " + (found ? file.length() : 0)
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (found) Files.copy(file.toPath(), out);
                out.flush();
            } catch (Exception dropped) {
                // the client went away, or the socket was closed
            }
        }
    }
}
