package media.seek;

/**
 * A seek map of a stream that also maps a byte position back to its time.
 */
public interface SeekMap extends com.google.android.exoplayer2.extractor.SeekMap {
    long getTimeUs(long position);

    long getDataEndPosition();
}
