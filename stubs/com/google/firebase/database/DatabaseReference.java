// Stand-in for Firebase Realtime Database's DatabaseReference (not served): a path into the local JSON tree; a write's
// task fails when the file cannot be written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    final FirebaseDatabase db;
    final String path;
    final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(db, path.isEmpty() ? name : path + "/" + name);
    }

    JsonElement node() {
        JsonElement node = db.root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (node == null || !node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(part);
        }
        return node;
    }

    public Task<Void> setValue(Object value) {
        JsonObject node = db.root;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (!node.has(parts[i]) || !node.get(parts[i]).isJsonObject()) node.add(parts[i], new JsonObject());
            node = node.getAsJsonObject(parts[i]);
        }
        // A null value is stored here as a JSON null, whereas Firebase removes the location when
        // given null.
        node.add(parts[parts.length - 1], new Gson().toJsonTree(value));
        try {
            db.save(path);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        if (!db.listening.contains(this)) db.listening.add(this);
        db.handler.post(() -> {
            if (listeners.contains(listener)) listener.onDataChange(new DataSnapshot(node()));
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    void deliver() {
        for (ValueEventListener listener : new ArrayList<>(listeners)) {
            db.handler.post(() -> {
                if (listeners.contains(listener)) listener.onDataChange(new DataSnapshot(node()));
            });
        }
    }
}
