// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (not served), whose report-sent step DispatchAdapter kind 22 is.
package crashes;

public class SessionReportingCoordinator {
}
