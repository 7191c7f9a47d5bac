/*
 * Mutable bean filled through setters by whichever list builds it. Only the path takes part in
 * equals, and the uri is transient, so a copy that went through JSON still equals its original
 * while its uri is not carried over.
 */
package com.example.photogallery.model;

import android.net.Uri;

// One media item (or, with only a name and current_year, a date header) of the gallery, vault and recycle bin lists.
public class PhotosDetails {
    private String ID;
    private String name;
    private String path;
    private String size;
    private String mieType;
    private String bucketId;
    private String dateCreated;
    private String monthName;
    private String current_year;
    private int totalSize;
    private int type;
    /**
     * Selection is kept on the item, and equals ignores it, so a selected and an unselected item
     * with one path are still equal.
     */
    private boolean selected;
    // Not serialised: lists go through JSON between the recycle-bin screens.
    private transient Uri uri;

    public void setID(String ID) { this.ID = ID; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getSize() { return size; }

    public void setSize(String size) { this.size = size; }

    public String getMieType() { return mieType; }

    public void setMieType(String mieType) { this.mieType = mieType; }

    public String getBucketId() { return bucketId; }

    public void setBucketId(String bucketId) { this.bucketId = bucketId; }

    public String getDateCreated() { return dateCreated; }

    public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }

    public void setMonthName(String monthName) { this.monthName = monthName; }

    public String getCurrent_year() { return current_year; }

    public void setCurrent_year(String current_year) { this.current_year = current_year; }

    public int getTotalSize() { return totalSize; }

    public void setTotalSize(int totalSize) { this.totalSize = totalSize; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public Uri getUri() { return uri; }

    public void setUri(Uri uri) { this.uri = uri; }

    // Items read back from JSON must match the originals (RecyclerBinActivity.onActivityResult's removeAll): same file, same item.
    @Override
    public boolean equals(Object o) {
        // A null path makes an item equal only to itself; two items with path /a.jpg but different
        // names, sizes or dates are equal, while two with null paths are not.
        return this == o || (path != null && o instanceof PhotosDetails && path.equals(((PhotosDetails) o).path));
    }
}
