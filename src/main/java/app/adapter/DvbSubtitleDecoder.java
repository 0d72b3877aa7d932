/*
 * Turns DVB subtitle packets into bitmap cues. The constructor reads two page ids into a shared
 * b_2 state. Each call to g walks the segments in one packet and files pages, regions, colour
 * tables, pixel objects and the display window into that state's maps. Entries for the primary
 * page go into one set of maps and entries for the secondary page into fallback maps. It then
 * draws each stored region of the current page on a reused canvas and cuts it out as a cue placed
 * as fractions of the display. The maps outlive a call, so segments from earlier packets combine
 * with later ones until a reset.
 */
package app.adapter;

import Ld.f_2;
import Ld.g_2;

import Nd.b_2;
import Nd.c_2;

import Yd.o_2;
import Yd.z_2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DvbSubtitleDecoder extends f_2 {
    /**
     * Shared across calls: its f holds the composition maps and the current page and display, c is
     * the Canvas drawn on, g the Bitmap behind it, d and e the fallback display and colour table,
     * a and b the paints used for objects and region fills.
     */
    public final b_2 decoderState;

    public DvbSubtitleDecoder(List<byte[]> list) {
        // The first initialization entry must hold at least four bytes, or the index reads below
        // throw ArrayIndexOutOfBoundsException.
        byte[] initializationData = list.get(0);
        int length = initializationData.length;
        // two big-endian 16-bit page ids
        int primaryPageId = (initializationData[0] & 0xff) << 8 | initializationData[1] & 0xff;
        int highByte = (initializationData[2] & 0xff) << 8;
        // Example: bytes 1, 2, 0, 5 give a primary id of 1 << 8 | 2 = 258 and a secondary id of 5.
        int secondaryPageId = initializationData[3] & 0xff | highByte;
        decoderState = new b_2(primaryPageId, secondaryPageId);
    }

    @Override // Ld.f_2
    public final g_2 g(byte[] data, int size, boolean reset) {
        b_2 decoderState = this.decoderState;
        // Clears all five maps and drops the stored display and page, so nothing decoded from
        // earlier packets is drawn after a reset.
        if (reset) {
            b_2.h_2 resetState = decoderState.f;
            resetState.c.clear();
            resetState.d.clear();
            resetState.e.clear();
            resetState.f.clear();
            resetState.g.clear();
            resetState.h = null;
            resetState.i = null;
        }
        decoderState.getClass();
        z_2 bits = new z_2(data, size);
        b_2.h_2 state;
        while (true) {
            int bitsLeft = bits.b();
            state = decoderState.f;
            // each segment starts with the sync byte 15
            if (bitsLeft < 48 || bits.g(8) != 15) {
                break;
            }
            int segmentType = bits.g(8);
            int pageId = bits.g(16);
            int dataLength = bits.g(16);
            // Records where this payload ends so the skip at the bottom of the loop lands right
            // after it, however much a case read; unknown types and segments for other pages are
            // passed over this way.
            int dataEnd = bits.d() + dataLength;
            // A payload longer than what remains is logged, and the whole remainder is skipped, so
            // the next header check ends the loop.
            if (dataLength * 8 > bits.b()) {
                o_2.f("DvbParser", "Data field length exceeds limit");
                bits.m(bits.b());
                continue;
            }
            switch (segmentType) {
                case 16:
                    // Page composition for the primary page only. dataLength -= 2 removes the
                    // time-out, version and state bytes, and each region entry then takes 6 bytes;
                    // a length of 14 yields two entries.
                    if (pageId == state.a) {
                        b_2.d_2 previousPage = state.i;
                        bits.g(8);
                        int pageVersion = bits.g(4);
                        int pageState = bits.g(2);
                        bits.m(2);
                        dataLength -= 2;
                        SparseArray regionAddresses = new SparseArray<>();
                        while (dataLength > 0) {
                            int regionId = bits.g(8);
                            bits.m(8);
                            int regionX = bits.g(16);
                            int regionY = bits.g(16);
                            dataLength -= 6;
                            regionAddresses.put(regionId, new b_2.e_2(regionX, regionY));
                        }
                        b_2.d_2 newPage = new b_2.d_2(pageVersion, pageState, regionAddresses);
                        // A non-zero page state starts over: the primary page's regions, colour
                        // tables and objects are dropped, while the secondary maps are kept. With
                        // state 0 the page is replaced only if a page is already stored and its
                        // version differs, so the first page must arrive with a non-zero state.
                        if (pageState != 0) {
                            state.i = newPage;
                            state.c.clear();
                            state.d.clear();
                            state.e.clear();
                            break;
                        }
                        if (previousPage != null && previousPage.a != pageVersion) {
                            state.i = newPage;
                        }
                    }
                    break;
                case 17:
                    {
                        b_2.d_2 currentPage = state.i;
                        // Region segments are ignored until some page has been stored.
                        if (pageId == state.a && currentPage != null) {
                            int regionId = bits.g(8);
                            bits.m(4);
                            boolean fillRegion = bits.f();
                            bits.m(3);
                            int regionWidth = bits.g(16);
                            int regionHeight = bits.g(16);
                            bits.g(3);
                            int regionDepth = bits.g(3);
                            bits.m(2);
                            int clutId = bits.g(8);
                            int pixelCode8 = bits.g(8);
                            int pixelCode4 = bits.g(4);
                            int pixelCode2 = bits.g(2);
                            bits.m(2);
                            // The fixed region header is 10 bytes. Each object entry takes 6
                            // bytes, or 8 when its type is 1 or 2, which adds two more one-byte
                            // fields.
                            dataLength -= 10;
                            SparseArray objectPositions = new SparseArray<>();
                            while (dataLength > 0) {
                                int objectId = bits.g(16);
                                int objectType = bits.g(2);
                                bits.g(2);
                                int objectX = bits.g(12);
                                bits.m(4);
                                int objectY = bits.g(12);
                                int remaining = dataLength - 6;
                                if (objectType != 1 && objectType != 2) {
                                    dataLength = remaining;
                                } else {
                                    bits.g(8);
                                    bits.g(8);
                                    dataLength -= 8;
                                }
                                objectPositions.put(objectId, new b_2.g_2(objectX, objectY));
                            }
                            b_2.f_2 region = new b_2.f_2(regionId, fillRegion, regionWidth, regionHeight, regionDepth, clutId, pixelCode8, pixelCode4, pixelCode2, objectPositions);
                            SparseArray<b_2.f_2> regions = state.c;
                            // With page state 0, object positions from the earlier region of the
                            // same id are copied into the new one; for an id present in both, the
                            // earlier position wins because it is put last.
                            if (currentPage.b == 0) {
                                b_2.f_2 previousRegion = regions.get(regionId);
                                if (previousRegion != null) {
                                    int index = 0;
                                    while (true) {
                                        SparseArray<b_2.g_2> previousObjects = previousRegion.j;
                                        if (index >= previousObjects.size()) {
                                            break;
                                        }
                                        int key = previousObjects.keyAt(index);
                                        b_2.g_2 position = previousObjects.valueAt(index);
                                        region.j.put(key, position);
                                        index++;
                                    }
                                }
                            }
                            regions.put(region.a, region);
                        }
                        break;
                    }
                case 18:
                    if (pageId == state.a) {
                        // Colour tables for the primary page go into d, those for the secondary
                        // page into f; any other page id is skipped at the bottom of the loop.
                        b_2.a_2 clut = b_2.f(bits, dataLength);
                        state.d.put(clut.a, clut);
                        break;
                    }
                    if (pageId == state.b) {
                        b_2.a_2 clut = b_2.f(bits, dataLength);
                        state.f.put(clut.a, clut);
                    }
                    break;
                case 19:
                    // Pixel objects follow the same split: primary page into e, secondary page
                    // into g.
                    if (pageId == state.a) {
                        b_2.c_2 pixelObject = b_2.g(bits);
                        state.e.put(pixelObject.a, pixelObject);
                        break;
                    }
                    if (pageId == state.b) {
                        b_2.c_2 pixelObject = b_2.g(bits);
                        state.g.put(pixelObject.a, pixelObject);
                    }
                    break;
                case 20:
                    if (pageId == state.a) {
                        bits.m(4);
                        boolean windowed = bits.f();
                        bits.m(3);
                        int displayWidth = bits.g(16);
                        int displayHeight = bits.g(16);
                        int windowRight;
                        int windowTop;
                        int windowBottom;
                        int windowLeft;
                        // Without the window flag the window spans the whole display, from 0 to
                        // width and from 0 to height. These bounds act as inclusive maxima, which
                        // is why the bitmap below is one pixel larger in each direction.
                        if (windowed) {
                            windowLeft = bits.g(16);
                            windowRight = bits.g(16);
                            windowTop = bits.g(16);
                            windowBottom = bits.g(16);
                        } else {
                            windowRight = displayWidth;
                            windowBottom = displayHeight;
                            windowLeft = 0;
                            windowTop = 0;
                        }
                        state.h = new b_2.b_3(displayWidth, displayHeight, windowLeft, windowRight, windowTop, windowBottom);
                    }
                    break;
                default:
                    break;
            }
            // Moves to dataEnd, whether the case read all, part or none of the payload.
            bits.n(dataEnd - bits.d());
        }
        b_2.d_2 page = state.i;
        List list;
        // With no stored page, an empty cue list is returned.
        if (page != null) {
            b_2.b_3 display = state.h;
            if (display == null) {
                display = decoderState.d;
            }
            Bitmap bitmap = decoderState.g;
            Canvas canvas = decoderState.c;
            // The bitmap is rebuilt only when the display size changes; a 719 by 575 display gives
            // a 720 by 576 bitmap. Otherwise it is reused, which is why each region is cleared
            // after it is cut out.
            if (bitmap == null || display.a + 1 != bitmap.getWidth() || display.b + 1 != decoderState.g.getHeight()) {
                canvas.setBitmap(decoderState.g = Bitmap.createBitmap(display.a + 1, display.b + 1, Bitmap.Config.ARGB_8888));
            }
            ArrayList cues = new ArrayList<>();
            int regionIndex = 0;
            while (true) {
                SparseArray<b_2.e_2> regionAddresses = page.c;
                if (regionIndex >= regionAddresses.size()) {
                    break;
                }
                b_2.e_2 address = regionAddresses.valueAt(regionIndex);
                int regionId = regionAddresses.keyAt(regionIndex);
                b_2.f_2 region = state.c.get(regionId);
                if (region == null) {
                    regionIndex++;
                    continue;
                }
                canvas.save();
                // A region sits at its page address shifted by the window's left (c) and top (e)
                // edges. Drawing is clipped to the window's right (d) and bottom (f) edges.
                int baseX = address.a + display.c;
                int baseY = address.b + display.e;
                int clipRight = Math.min(region.c + baseX, display.d);
                int regionHeight = region.d;
                int regionBottom = baseY + regionHeight;
                canvas.clipRect(baseX, baseY, clipRight, Math.min(regionBottom, display.f));
                SparseArray<b_2.a_2> cluts = state.d;
                int clutId = region.f;
                // Colour table lookup order: primary page, then secondary page, then the decoder's
                // default table.
                b_2.a_2 clut = cluts.get(clutId);
                if (clut == null) {
                    clut = state.f.get(clutId);
                    if (clut == null) {
                        clut = decoderState.e;
                    }
                }
                int objectIndex = 0;
                while (true) {
                    SparseArray<b_2.g_2> objectPositions = region.j;
                    if (objectIndex >= objectPositions.size()) {
                        break;
                    }
                    int objectId = objectPositions.keyAt(objectIndex);
                    b_2.g_2 position = objectPositions.valueAt(objectIndex);
                    // An object id is looked up in the primary map and then the secondary one; ids
                    // found in neither are skipped.
                    b_2.c_2 pixelObject = state.e.get(objectId);
                    if (pixelObject == null) {
                        pixelObject = state.g.get(objectId);
                    }
                    if (pixelObject != null) {
                        Paint paint;
                        if (pixelObject.b) {
                            paint = null;
                        } else {
                            paint = decoderState.a;
                        }
                        int objectX = position.a + baseX;
                        int objectY = position.b + baseY;
                        int depth = region.e;
                        // Region depth 3 picks table d, 2 picks table c, and any other value picks
                        // table b; the same choice picks the fill colour below.
                        int[] colors = depth == 3 ? clut.d : depth == 2 ? clut.c : clut.b;
                        b_2.e(pixelObject.c, colors, depth, objectX, objectY, paint, canvas);
                        // The object's second data block is drawn starting one row below the
                        // first.
                        b_2.e(pixelObject.d, colors, depth, objectX, objectY + 1, paint, canvas);
                    }
                    objectIndex++;
                }
                boolean fillRegion = region.b;
                int regionWidth = region.c;
                if (fillRegion) {
                    int depth = region.e;
                    // The fill colour is indexed by the pixel code that matches the depth: g for
                    // depth 3, h for depth 2, i otherwise.
                    int fillColor = depth == 3 ? clut.d[region.g] : depth == 2 ? clut.c[region.h] : clut.b[region.i];
                    Paint fillPaint = decoderState.b;
                    fillPaint.setColor(fillColor);
                    canvas.drawRect(baseX, baseY, baseX + regionWidth, regionBottom, fillPaint);
                }
                Bitmap target = decoderState.g;
                // A cue is made only when the region lies wholly inside the bitmap; the long casts
                // keep the sums from overflowing. For example, x 600 with width 200 on a 720-wide
                // bitmap is dropped.
                if (baseX >= 0 && baseY >= 0 && regionWidth > 0 && regionHeight > 0
                        && (long) baseX + regionWidth <= target.getWidth()
                        && (long) baseY + regionHeight <= target.getHeight()) {
                    Ld.a_2.a_3 cueBuilder = new Ld.a_2.a_3();
                    cueBuilder.b = Bitmap.createBitmap(target, baseX, baseY, regionWidth, regionHeight);
                    float displayWidth = display.a;
                    // Position and size are divided by the display's width and height values, not
                    // by the bitmap size. An x of 72 on a display value of 720 gives 0.1.
                    cueBuilder.h = baseX / displayWidth;
                    cueBuilder.i = 0;
                    float displayHeight = display.b;
                    cueBuilder.e = baseY / displayHeight;
                    cueBuilder.f = 0;
                    cueBuilder.g = 0;
                    cueBuilder.l = regionWidth / displayWidth;
                    cueBuilder.m = regionHeight / displayHeight;
                    cues.add(cueBuilder.a());
                }
                // Clears the clipped area so the next region, or the next call, starts from
                // transparent pixels; restore then removes the clip.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.restore();
                regionIndex++;
            }
            list = Collections.unmodifiableList(cues);
        } else {
            list = Collections.emptyList();
        }
        // The cue list, unmodifiable or empty, is returned wrapped in a c_2.
        c_2 subtitle = new c_2();
        subtitle.c = list;
        return subtitle;
    }
}
