// Stand-in for ExoPlayer's decoder matcher internals (not public in the served ExoPlayer) that DispatchAdapter kind 18 scores with: its pattern,
// its scoring callback and its failure.
package matching;

import java.util.regex.Pattern;

public final class PatternMatcher {
    public static final Pattern pattern = Pattern.compile(".*");

    public interface Callback {
        int score(Object item);
    }

    public static class MatchException extends RuntimeException {
    }
}
