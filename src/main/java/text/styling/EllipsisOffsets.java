package text.styling;

import android.graphics.Paint;
import android.text.Layout;

public final class EllipsisOffsets {
    public static final float ellipsisOffsetStart(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        float offset;
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1) {
            if (lineLeft >= (float)0) {
                offset = (float)0;
            } else {
                int lineStart = layout.getLineStart(line);
                float primaryHorizontal = layout.getPrimaryHorizontal(lineStart + layout.getEllipsisStart(line));
                float ellipsisLeft = primaryHorizontal - lineLeft;
                float ellipsisWidth = ellipsisLeft + paint.measureText("…");
                float ellipsisOffset;
                if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    ellipsisOffset = Math.abs(lineLeft) + (float)(layout.getWidth() - ellipsisWidth) / 2.0F;
                } else {
                    ellipsisOffset = Math.abs(lineLeft) + (float)layout.getWidth() - ellipsisWidth;
                }

                offset = ellipsisOffset;
            }
        } else {
            offset = (float)0;
        }

        return offset;
    }

    public static final float ellipsisOffsetEnd(Layout layout, int line, Paint paint) {
        if (layout.getEllipsisCount(line) > 0) {
            int direction = layout.getParagraphDirection(line);
            if (direction == -1 && layout.getWidth() < layout.getLineRight(line)) {
                int lineStart = layout.getLineStart(line);
                float ellipsisRightOffset = layout.getPrimaryHorizontal(lineStart + layout.getEllipsisStart(line));
                float ellipsisWidth = layout.getLineRight(line) - ellipsisRightOffset + paint.measureText("…");
                float containerSpaceForEllipsis;
                float offset;
                if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    float containerRightEllipsisSpace = (float)layout.getWidth() - layout.getLineRight(line);
                    containerSpaceForEllipsis = (float)(layout.getWidth() - ellipsisWidth) / 2.0F;
                    offset = containerRightEllipsisSpace - containerSpaceForEllipsis;
                } else {
                    float containerRightEllipsisSpace = (float)layout.getWidth() - layout.getLineRight(line);
                    containerSpaceForEllipsis = (float)layout.getWidth() - ellipsisWidth;
                    offset = containerRightEllipsisSpace - containerSpaceForEllipsis;
                }

                return offset;
            }
        }

        return 0.0F;
    }

}
