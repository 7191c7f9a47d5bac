// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (not served): a session id and its report file.
package crashes;

import java.io.File;

public class CrashlyticsReportWithSessionId {
    private String sessionId;
    private File reportFile;

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
