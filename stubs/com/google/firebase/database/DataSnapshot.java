// Stand-in for Firebase Realtime Database's DataSnapshot (not served): one node of the local JSON tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public long getChildrenCount() {
        return node != null && node.isJsonObject() ? node.getAsJsonObject().size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> cls) {
        return node == null ? null : new Gson().fromJson(node, cls);
    }
}
