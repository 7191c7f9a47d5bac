/*
 * Mutable holder filled only through setters; totalSize and type can be written but have no
 * getters here, so just the name, bucket id and first image can be read back.
 */
package com.example.photogallery.model;

// A media folder (MediaStore bucket): its name, id, first image and item count.
public class Bucket {
    private String name;
    private String bucketId;
    private String firstImage;
    private int totalSize;
    private int type;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getBucketId() { return bucketId; }

    public void setBucketId(String bucketId) { this.bucketId = bucketId; }

    public String getFirstImage() { return firstImage; }

    public void setFirstImage(String firstImage) { this.firstImage = firstImage; }

    public void setTotalSize(int totalSize) { this.totalSize = totalSize; }

    public void setType(int type) { this.type = type; }
}
