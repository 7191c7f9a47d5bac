// Stand-in for Firebase Realtime Database (not served): the tree lives in a local JSON file in the app's files folder.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final File file;
    JsonObject root;
    final List<DatabaseReference> listening = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(File file) {
        this.file = file;
        JsonObject loaded = new JsonObject();
        try {
            if (file.exists()) {
                loaded = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception ignored) {
        }
        root = loaded;
    }

    public static synchronized FirebaseDatabase getInstance() {
        File file = new File(ActivityThread.currentApplication().getFilesDir(), "firebase_database.json");
        if (instance == null || !instance.file.equals(file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Writes the tree out and tells the listeners on, above or below the changed path. */
    void save(String changed) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(root.toString());
        }
        // Listeners hear of a write only after the whole tree reaches the file, whereas Firebase
        // raises local events at once, before the server confirms.
        for (DatabaseReference ref : new ArrayList<>(listening)) {
            if (ref.path.isEmpty() || (changed + "/").startsWith(ref.path + "/") || ref.path.startsWith(changed + "/")) ref.deliver();
        }
    }
}
