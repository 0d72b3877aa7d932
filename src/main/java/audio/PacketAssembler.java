package audio;

import Id.i_2;
import Yd.A_2;
import Yd.K_2;
import Yd.z_2;
import gd.w_2;

/**
 * Reassembles RTP audio payloads into timestamped samples.
 *
 * Handles complete-frame packets (one or several frames), initial fragments and
 * continuation fragments, buffering partial frames until they are complete and writing
 * them with relative timestamps to the track output.
 */
public final class PacketAssembler implements i_2 {

    /**
     * Assigned by b(). b() must run before d(), which writes every sample here.
     */
    public w_2 trackOutput;                      // downstream sample sink

    public final z_2 buffer;                      // scratch for multi-frame RTP parsing

    public final Hd.g_2 format;                    // payload format

    public int pendingSize;                           // accumulated fragment bytes

    public long firstTimestamp;                         // anchor for relative PTS

    public long timeOffset;                             // master playback origin

    public long lastTimestamp;                          // PTS of current frame

    public PacketAssembler(Hd.g_2 format) {
        this.format = format;
        this.buffer = new z_2();

        // Long.MIN_VALUE + 1 marks that no start is set yet. c() accepts a start only while this
        // marker is present.
        firstTimestamp = -9223372036854775807L;
    }

    /**
     * Rebase timestamps.
     *
     * @param startTimeUs RTP timestamp that maps to {@code offset}
     * @param offset      time origin in microseconds
     */
    @Override
    public final void a(long startTimeUs, long offset) {
        firstTimestamp = startTimeUs;
        timeOffset = offset;
    }

    /**
     * Bind this assembler to an output track.
     *
     * @param output   track factory
     * @param trackId  track identifier
     */
    @Override
    public final void b(gd.j_2 output, int trackId) {
        trackOutput = output.g(trackId, 1);
        trackOutput.b(format.c);
    }

    /**
     * Set the stream start timestamp (first packet only).
     *
     * @param startTimeUs RTP timestamp of the first packet
     */
    @Override
    public final void c(long startTimeUs) {
        // A second c(), or a c() after a(), fails this check.
        m0.d_2.j(firstTimestamp == -9223372036854775807L);
        firstTimestamp = startTimeUs;
    }

    /**
     * Feed one RTP packet. Assembles fragments and writes complete frames
     * to the track output.
     *
     * @param data       packet payload
     * @param timeUs     RTP timestamp (in clock-rate units)
     * @param sequence   unused RTP sequence number
     * @param markerBit  true if this is the last packet of a frame
     */
    @Override
    public final void d(A_2 data, long timeUs, int sequence, boolean markerBit) {
        // The low two bits of the first value select the packet type. The second value, masked to
        // 0 to 255, is the frame count.
        int type = data.s() & 3;
        int count = data.s() & 255;

        long pts = timeOffset + K_2.P(timeUs - firstTimestamp, 1000000L, this.format.b);

        int totalSize;

        // Types 1 and 2 begin a frame, so any leftover partial frame is written first. Type 3 adds
        // to the current frame.
        if (type != 0) {
            if (type != 1 && type != 2) {
                if (type != 3) {
                    throw new IllegalArgumentException(String.valueOf(type));
                }
            } else if (pendingSize > 0) {
                trackOutput.d(lastTimestamp, 1, pendingSize, 0, null);
                pendingSize = 0;
            }

            int size = data.a();

            trackOutput.c(size, data);

            // For example, fragments of 300 and 200 bytes build one 500-byte sample.
            totalSize = pendingSize += size;
            lastTimestamp = pts;

            // Only a type 3 packet with the marker completes a frame. A marker on type 1 or 2
            // leaves the frame pending until a later type 0, 1 or 2 packet writes it.
            if (markerBit && type == 3) {
                trackOutput.d(pts, 1, totalSize, 0, null);
                pendingSize = 0;
            }
        } else {
            // An unfinished fragment is written out before any whole frames.
            if (pendingSize > 0) {
                trackOutput.d(lastTimestamp, 1, pendingSize, 0, null);
                pendingSize = 0;
            }

            if (count == 1) {
                int size = data.a();

                trackOutput.c(size, data);
                trackOutput.d(pts, 1, size, 0, null);
            } else {
                byte[] bytes = data.a;

                buffer.j(bytes.length, bytes);
                buffer.n(2);

                for (int i = 0; i < count; i++) {
                    dd.b_2.a_2 packet = dd.b_2.b(buffer);

                    trackOutput.c(packet.d, data);

                    int unusedValue = K_2.a;
                    trackOutput.d(pts, 1, packet.d, 0, null);

                    // With e = 960 and b = 48000, pts advances by 20000 for each frame.
                    pts += packet.e * 1000000L / packet.b;

                    buffer.n(packet.d);
                }
            }
        }
    }
}
