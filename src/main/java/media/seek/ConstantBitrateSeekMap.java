package media.seek;

import extractor.BitrateSeekMapBase;

public final class ConstantBitrateSeekMap extends BitrateSeekMapBase implements SeekMap {
    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    public ConstantBitrateSeekMap(long dataSize, long firstFramePosition, int bitrate, int frameSize, boolean xingSize) {
        super(dataSize, firstFramePosition, bitrate, frameSize, xingSize);
    }

    @Override
    public final long getTimeUs(long j) {
        return Math.max(0L, j - this.firstFramePosition) * 8000000L / this.bitrate;
    }
}
