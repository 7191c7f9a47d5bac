/*
 * Mutable holder: both fields are public and can change after construction.
 */
package model;

/** A photo (or, in the album list, an album folder): its path and display name. */
public class PhotoItem {
    public String path;
    public String name;

    public PhotoItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
