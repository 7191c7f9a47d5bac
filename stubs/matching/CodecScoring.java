// Stand-in for a private part of ExoPlayer's MediaCodecUtil (not public in the served ExoPlayer) that DispatchAdapter
// kind 18 scores decoders with: its score provider.
package matching;

public final class CodecScoring {
    public interface ScoreProvider {
        int getScore(Object item);
    }
}
