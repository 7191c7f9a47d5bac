// Stand-in for Firebase Crashlytics' binary image record (not served): nothing reads the values parsed for one image.
package report;

public class ImageRecord {

    public ImageRecord(long baseAddress, long size, String name, String uuid, Object unused) {
    }
}
