// Stand-in for Firebase Crashlytics' report-with-session holder (not served): a session id and its report file.
package crashes;

import java.io.File;

public class FoldersLayoutBinding {
    private final String id;
    private final File file;

    public FoldersLayoutBinding(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
