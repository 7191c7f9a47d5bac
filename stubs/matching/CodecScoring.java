// Stand-in for two private parts of ExoPlayer's MediaCodecUtil (not public in the served ExoPlayer) that DispatchAdapter
// kind 18 scores decoders with: its codec profile pattern and its score provider.
package matching;

import java.util.regex.Pattern;

public final class CodecScoring {
    public static final Pattern pattern = Pattern.compile("^\\D?(\\d+)$");

    public interface ScoreProvider {
        int score(Object item);
    }
}
