/*
 * Computes the horizontal shift needed to draw an ellipsized line so that its ellipsis stays
 * visible inside the layout width. The leading version handles left-to-right lines that begin left
 * of zero. The trailing version handles right-to-left lines that extend past the width. Each has
 * an overload that can swap in the layout's own paint for measuring the ellipsis glyph.
 */
package app.text3;

import android.graphics.Paint;
import android.text.Layout;

import androidx.compose.ui.text.android.TextLayout_androidKt;

public abstract class EllipsisOffsets {
    public static final float getLeadingEllipsisOffset(Layout layout, int line, Paint textPaint) {
        float lineLeft = layout.getLineLeft(line);
        // Only left-to-right lines accepted by isLineEllipsized that start left of zero get an
        // offset; all others get 0.
        if (!TextLayout_androidKt.isLineEllipsized(layout, line) || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || !(lineLeft < 0.0f)) {
            return 0.0f;
        }
        int lineStart = layout.getLineStart(line);
        float width = layout.getWidth();
        // The ellipsis start position is measured from the line's left edge, and adding the width
        // of one ellipsis character gives the visible length.
        float primaryHorizontal = layout.getPrimaryHorizontal(lineStart + layout.getEllipsisStart(line)) - lineLeft;
        float measureText = primaryHorizontal + textPaint.measureText("\u2026");
        Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
        // Example: lineLeft -40, width 200, ellipsis at x=100, glyph 10; the length is 150, so the
        // result is 90, or 65 when centred.
        return Math.abs(lineLeft) + (paragraphAlignment == Layout.Alignment.ALIGN_CENTER ? (width - measureText) / 2.0f : width - measureText);
    }

    public static float getLeadingEllipsisOffset(Layout layout, int line, Paint paint, int mask, Object marker) {
        // Bit 2 of mask selects the layout's paint instead of the one passed in; marker is not
        // used.
        if ((mask & 2) != 0) {
            paint = layout.getPaint();
        }
        return getLeadingEllipsisOffset(layout, line, paint);
    }

    public static final float getTrailingEllipsisOffset(Layout layout, int line, Paint textPaint) {
        if (TextLayout_androidKt.isLineEllipsized(layout, line)) {
            int paragraphDirection = layout.getParagraphDirection(line);
            // This value is negative whenever the branch below is taken, because lineRight is then
            // greater than the width.
            float width = layout.getWidth() - layout.getLineRight(line);
            int lineStart = layout.getLineStart(line);
            float width2 = layout.getWidth();
            // Only right-to-left lines whose right edge passes the layout width.
            if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT && width2 < layout.getLineRight(line)) {
                float primaryHorizontal = layout.getPrimaryHorizontal(lineStart + layout.getEllipsisStart(line));
                float lineRight = (layout.getLineRight(line) - primaryHorizontal) + textPaint.measureText("\u2026");
                // Example: width 200, lineRight 240, ellipsis at x=100, glyph 10; the length is
                // 150, so the result is -40 - 50 = -90, or -65 when centred.
                return layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER ? width - ((width2 - lineRight) / 2.0f) : width - (width2 - lineRight);
            }
        }
        return 0.0f;
    }

    public static float getTrailingEllipsisOffset(Layout layout, int line, Paint paint, int mask, Object marker) {
        // Same rule as the leading overload: bit 2 of mask replaces paint with the layout's paint.
        if ((mask & 2) != 0) {
            paint = layout.getPaint();
        }
        return getTrailingEllipsisOffset(layout, line, paint);
    }
}
