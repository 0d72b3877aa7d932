/*
 * Adapts ExoPlayer's constant-bitrate seek map to the local SeekMap type. It reports the data end
 * as -1 and maps a byte position to a time through the base class.
 */
package media.seek;

public final class ConstantBitrateSeekMap extends com.google.android.exoplayer2.extractor.ConstantBitrateSeekMap implements SeekMap {
    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    public ConstantBitrateSeekMap(long dataSize, long firstFramePosition, int bitrate, int frameSize, boolean xingSize) {
        super(dataSize, firstFramePosition, bitrate, frameSize, xingSize);
    }

    @Override
    public final long getTimeUs(long j) {
        return getTimeUsAtPosition(j);
    }
}
