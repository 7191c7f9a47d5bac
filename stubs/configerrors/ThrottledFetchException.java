// Stand-in for Firebase Remote Config's throttled-fetch exception (not served).
package configerrors;

public class ThrottledFetchException extends Exception {
}
