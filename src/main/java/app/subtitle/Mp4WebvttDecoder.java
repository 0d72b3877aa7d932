/*
 * Decodes a sample of MP4-boxed WebVTT into a subtitle by walking its top-level boxes. Each cue
 * box is split into inner boxes: a settings box configures a cue builder and a payload box
 * supplies the text. Other top-level boxes are skipped. One cue is produced per cue box, in input
 * order, and the list is wrapped in an Mp4WebvttSubtitle.
 */
package app.subtitle;

import Ld.Cue;
import Ld.SimpleSubtitleDecoder;
import Ld.Subtitle;
import Ld.SubtitleDecoderException;

import Yd.ParsableByteArray;
import Yd.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttDecoder extends SimpleSubtitleDecoder {
    public final ParsableByteArray parsableByteArray = new ParsableByteArray();

    @Override
    public final Subtitle g(byte[] data, int length, boolean reset) throws SubtitleDecoderException {
        ParsableByteArray parsableByteArray = this.parsableByteArray;
        parsableByteArray.A(length, data);
        ArrayList arrayList = new ArrayList();
        while (parsableByteArray.a() > 0) {
            // Each box header is two 4-byte reads, size and then type. Fewer than 8 bytes left is
            // an error rather than a silent stop.
            if (parsableByteArray.a() < 8) {
                throw new SubtitleDecoderException("Incomplete Mp4Webvtt Top Level box header found.");
            }
            int boxSize = parsableByteArray.e();
            // 'vttc' cue box
            if (parsableByteArray.e() == 1987343459) {
                // The size includes the 8 header bytes already read, so a 24-byte cue box leaves
                // 16 bytes for inner boxes.
                int remaining = boxSize - 8;
                CharSequence cueText = null;
                Cue.Builder builder = null;
                while (remaining > 0) {
                    if (remaining < 8) {
                        throw new SubtitleDecoderException("Incomplete vtt cue box header found.");
                    }
                    int innerSize = parsableByteArray.e();
                    int innerType = parsableByteArray.e();
                    int payloadSize = innerSize - 8;
                    int sdkInt = Util.a;
                    // Decodes the payload with charset De.d_2.c straight from the backing array at
                    // the current position, then D moves past those bytes.
                    String payload = new String(parsableByteArray.a, parsableByteArray.b, payloadSize, De.d_2.c);
                    parsableByteArray.D(payloadSize);
                    // Each inner box uses up its 8-byte header plus its payload. For example,
                    // remaining 16 minus a 12-byte box leaves 4, which fails the header check on
                    // the next pass.
                    remaining = (remaining - 8) - payloadSize;
                    // 'sttg' settings box
                    if (innerType == 1937011815) {
                        WebvttCueParser.WebvttCueInfoBuilder settingsBuilder = new WebvttCueParser.WebvttCueInfoBuilder();
                        WebvttCueParser.e(payload, settingsBuilder);
                        builder = settingsBuilder.a();
                    // 'payl' text box
                    } else if (innerType == 1885436268) {
                        cueText = WebvttCueParser.f(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A cue box without a payload box still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                if (builder != null) {
                    builder.a = cueText;
                    arrayList.add(builder.a());
                } else {
                    Pattern pattern = WebvttCueParser.a;
                    WebvttCueParser.WebvttCueInfoBuilder defaultBuilder = new WebvttCueParser.WebvttCueInfoBuilder();
                    defaultBuilder.c = cueText;
                    arrayList.add(defaultBuilder.a().a());
                }
            } else {
                // Skips the whole box body, which is its size minus the 8 header bytes already
                // read.
                parsableByteArray.D(boxSize - 8);
            }
        }
        return new Mp4WebvttSubtitle(arrayList);
    }
}
