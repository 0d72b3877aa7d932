/*
 * Serves the events of a manifest event stream as media samples: reads return the format until it
 * has been sent, then one encoded event per buffer in time order. sampleIndex points at the next
 * event, and updateManifest swaps in a newer event list while keeping that position or applying
 * pendingSeekUs. While appendable is set, running out of events returns -3 instead of ending the
 * stream.
 */
package player.dash;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import com.google.android.exoplayer2.metadata.emsg.EventMessageEncoder;

import java.io.IOException;

import com.google.android.exoplayer2.source.dash.manifest.EventStream;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.FormatHolder;

import com.google.android.exoplayer2.source.SampleStream;

public final class EventSampleQueue implements SampleStream {

  public boolean appendable;
  public boolean formatSent;
  public int sampleIndex;
  public final Format format;
  public EventStream manifest;
  public final EventMessageEncoder emsgEncoder;
  public long pendingSeekUs;
  public long[] sampleTimesUs;

  @Override
  public void maybeThrowError() throws IOException {}

  public final void updateManifest(EventStream manifest, boolean appendable) {
    final int index = this.sampleIndex;
    long unsetUs = -9223372036854775807L;
    long lastSampleTimeUs;
    // The time of the last event already read is taken before the arrays are replaced, so that
    // position can be found again in the new list.
    if (index == 0) {
      lastSampleTimeUs = -9223372036854775807L;
    } else {
      lastSampleTimeUs = this.sampleTimesUs[index - 1];
    }

    this.appendable = appendable;
    this.manifest = manifest;
    long[] times = manifest.presentationTimesUs;
    this.sampleTimesUs = times;
    long seekTimeUs = this.pendingSeekUs;
    if (seekTimeUs != -9223372036854775807L) {
      // Moves to the first event at or after the seek time; for example, times {1000, 2000} with a
      // seek to 1500 give index 1.
      int newIndex = this.sampleIndex = Util.binarySearchCeil(times, seekTimeUs, true, false);
      // The seek stays pending while more events may still arrive after the last one.
      this.pendingSeekUs = this.appendable && newIndex == this.sampleTimesUs.length ? seekTimeUs : unsetUs;
    } else if (lastSampleTimeUs != -9223372036854775807L) {
      // Resumes after the last event read, so nothing is delivered twice; for example, last time
      // 2000 with new times {1000, 2000, 3000} gives index 2.
      this.sampleIndex = Util.binarySearchCeil(times, lastSampleTimeUs, false, false);
    }
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
    int index = this.sampleIndex;
    boolean atEnd = index == this.sampleTimesUs.length;

    if (atEnd && !this.appendable) {
      buffer.setFlags(4);
      return -4;
    }
    // Before the format has been sent, or whenever bit 2 of readFlags is set, the format is
    // returned instead of a sample.
    if ((readFlags & 2) == 0 && this.formatSent) {
      if (atEnd) {
        return -3;
      }

      // With bit 1 set, the same event stays next, so a later call reads it again.
      if ((readFlags & 1) == 0) {
        this.sampleIndex = index + 1;
      }

      // With bit 4 set, only the time and flag are filled in, not the event bytes.
      if ((readFlags & 4) == 0) {
        EventMessage message = this.manifest.events[index];
        byte[] serializedEvent = this.emsgEncoder.encode(message);
        buffer.ensureSpaceForWrite(serializedEvent.length);
        buffer.data.put(serializedEvent);
      }

      buffer.timeUs = this.sampleTimesUs[index];
      buffer.setFlags(1);
      return -4;
    }

    formatHolder.format = this.format;
    this.formatSent = true;
    return -5;
  }

  @Override
  public int skipData(long positionUs) {
    // Never moves backwards; for example, index 1, times {1000, 2000, 3000} and position 2500 give
    // index 2 and return 1 skipped.
    int newIndex = Math.max(this.sampleIndex, Util.binarySearchCeil(this.sampleTimesUs, positionUs, true, false));
    int skipped = newIndex - this.sampleIndex;
    this.sampleIndex = newIndex;
    return skipped;
  }

  public EventSampleQueue(EventStream manifest, Format format, boolean appendable) {
    this.format = format;
    this.manifest = manifest;
    this.emsgEncoder = new EventMessageEncoder();
    this.pendingSeekUs = -9223372036854775807L;
    this.sampleTimesUs = manifest.presentationTimesUs;
    this.updateManifest(manifest, appendable);
  }
}
