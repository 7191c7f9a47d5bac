// Stand-in for Firebase Crashlytics' report-with-session holder (not served): a session id and its report file.
package crashes;

import java.io.File;

public class FoldersLayoutBinding {
    private String id;
    private File file;

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
