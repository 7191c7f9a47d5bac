/*
 * Describes where ad groups fall in the content, in microseconds, and holds each group's ad
 * states, URIs and durations as parallel arrays. The varargs constructor builds one group per
 * supplied time. Each group starts with an unknown count of -1 and no ads. The resume position
 * starts at 0 and the content duration is unset. AdGroup.getNextAdIndexToPlay scans the states for
 * the next playable ad, and hasUnplayedAds builds on that scan. equals and hashCode cover every
 * field, and toString prints each ad's state code as one letter.
 */
package app.ads.playback;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Arrays;

public final class AdPlaybackState {
    /**
     * Built from an empty varargs array, so it has zero ad groups.
     */
    public static final AdPlaybackState EMPTY = new AdPlaybackState();
    public final int adGroupCount;
    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;

    public static final class AdGroup {
        /**
         * A count of -1 means the number of ads is not known yet, and hasUnplayedAds treats that
         * as unplayed.
         */
        public final int count;
        public final long[] durationsUs;
        public final int[] states;
        public final Uri[] uris;

        public boolean hasUnplayedAds() {
            // Example: states {2,0} with count 2 gives next index 1, which is below 2, so true.
            // States {2,3} with count 2 gives next index 2, so false.
            return this.count == -1 || getNextAdIndexToPlay(-1) < this.count;
        }

        public AdGroup() {
            this(-1, new int[0], new Uri[0], new long[0]);
        }

        public AdGroup(int count, int[] states, Uri[] uris, long[] durationsUs) {
            // states and uris must have equal length, or checkArgument throws.
            com.google.android.exoplayer2.util.Assertions.checkArgument(states.length == uris.length);
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
        }

        // States 0 and 1 mark ads that can still be played
        public int getNextAdIndexToPlay(int fromIndex) {
            // Starts after fromIndex, so -1 searches from the first ad. If no playable ad remains,
            // it returns states.length. Example: states {3,1} from -1 skips index 0 and returns 1.
            int index = fromIndex + 1;
            while (true) {
                int[] states = this.states;
                if (index >= states.length || states[index] == 0 || states[index] == 1) {
                    break;
                }
                index++;
            }
            return index;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || AdGroup.class != obj.getClass()) {
                return false;
            }
            AdGroup adGroup = (AdGroup) obj;
            return this.count == adGroup.count && Arrays.equals(this.uris, adGroup.uris) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(this.durationsUs) + ((Arrays.hashCode(this.states) + ((Arrays.hashCode(this.uris) + (this.count * 31)) * 31)) * 31);
        }
    }

    public AdPlaybackState(long... adGroupTimesUs) {
        int length = adGroupTimesUs.length;
        this.adGroupCount = length;
        // The copy keeps later changes to the caller's array out of this state.
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, length);
        this.adGroups = new AdGroup[length];
        for (int i = 0; i < length; i++) {
            // Each group gets its own empty arrays rather than sharing one instance.
            this.adGroups[i] = new AdGroup(-1, new int[0], new Uri[0], new long[0]);
        }
        this.adResumePositionUs = 0L;
        this.contentDurationUs = C.TIME_UNSET;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        return this.adGroupCount == adPlaybackState.adGroupCount && this.adResumePositionUs == adPlaybackState.adResumePositionUs && this.contentDurationUs == adPlaybackState.contentDurationUs && Arrays.equals(this.adGroupTimesUs, adPlaybackState.adGroupTimesUs) && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override
    public int hashCode() {
        // Both long fields are cast to int, keeping only their low 32 bits, before being mixed
        // into the hash.
        return Arrays.hashCode(this.adGroups) + ((Arrays.hashCode(this.adGroupTimesUs) + ((((this.adGroupCount * 31) + ((int) this.adResumePositionUs)) * 31) + ((int) this.contentDurationUs)) * 31) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AdPlaybackState(adResumePositionUs=");
        builder.append(this.adResumePositionUs);
        builder.append(", adGroups=[");
        for (int i = 0; i < this.adGroups.length; i++) {
            builder.append("adGroup(timeUs=");
            // Indexed in step with adGroups, since the constructor gives both the same length.
            builder.append(this.adGroupTimesUs[i]);
            builder.append(", ads=[");
            for (int j = 0; j < this.adGroups[i].states.length; j++) {
                builder.append("ad(state=");
                int state = this.adGroups[i].states[j];
                // Maps 0 to '_', 1 to 'R', 2 to 'S', 3 to 'P', 4 to '!', and any other value to
                // '?'.
                builder.append(state != 0 ? state != 1 ? state != 2 ? state != 3 ? state != 4 ? '?' : '!' : 'P' : 'S' : 'R' : '_');
                builder.append(", durationUs=");
                builder.append(this.adGroups[i].durationsUs[j]);
                builder.append(')');
                if (j < this.adGroups[i].states.length - 1) {
                    builder.append(", ");
                }
            }
            builder.append("])");
            if (i < this.adGroups.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("])");
        return builder.toString();
    }
}
