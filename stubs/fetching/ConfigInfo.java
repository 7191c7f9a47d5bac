// Stand-in for Firebase Remote Config's fetched config (not served), which DispatchAdapter kind 29 ignores.
package fetching;

public class ConfigInfo {
}
