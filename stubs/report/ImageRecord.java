// Stand-in for Firebase Crashlytics' binary image record (not served): the values parsed for one image.
package report;

public class ImageRecord {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public ImageRecord(long baseAddress, long size, String name, String uuid, Object unused) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
