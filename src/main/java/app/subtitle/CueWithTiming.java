/*
 * Pairs an ExoPlayer Cue with a start time and an end time, all three fields fixed at
 * construction.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;

public final class CueWithTiming {
    public final long endTimeUs;
    public final Cue cue;
    public final long startTimeUs;

    public CueWithTiming(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
