/*
 * Immutable record of a chosen item; getFile builds a new File from the stored path on every call
 * and does not check that the file exists.
 */
package com.example.photogallery.model;

import java.io.File;

// A chosen item: its position in the list it was chosen from and its file path.
public class MediaSelected {
    private final int position;
    private final String path;

    public MediaSelected(int position, String path) {
        this.position = position;
        this.path = path;
    }

    public int getPosition() { return position; }

    public String getPath() { return path; }

    public File getFile() { return new File(path); }
}
