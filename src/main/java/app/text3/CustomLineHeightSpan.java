/*
 * Stretches or shrinks each line of a text range to a fixed height by rewriting the ascent and
 * descent in the font metrics. The metrics are worked out once, on the first chooseHeight call
 * that gets past its early returns, and cached in the fields. Each later line in the range reuses
 * them: the range's first line keeps the font ascent when isFirstLine is set, and its last line
 * keeps the font descent when isLastLine is set. copyWith makes a span for a new range with the
 * same height settings.
 */
package app.text3;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class CustomLineHeightSpan implements LineHeightSpan {
    /**
     * Zero for a first line; otherwise how far the ascent was raised, and it stays zero until
     * computeMetrics runs.
     */
    private int ascentDelta;
    private final boolean isLastLine;
    private final float lineHeight;
    private final int startIndex;
    private final int endIndex;
    private final boolean isFirstLine;
    private final float topRatio;
    private int descentDelta;
    /**
     * This and the next three fields use Integer.MIN_VALUE as the not-yet-computed marker, and
     * topAscent is the one that chooseHeight checks.
     */
    private int topAscent;
    private int topFontAscent;
    private int bottomDescent;
    private int bottomFontDescent;

    public CustomLineHeightSpan(float lineHeight, int startIndex, int endIndex, boolean isFirstLine, boolean isLastLine, float topRatio) {
        this.lineHeight = lineHeight;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.isFirstLine = isFirstLine;
        this.isLastLine = isLastLine;
        this.topRatio = topRatio;
        this.topAscent = Integer.MIN_VALUE;
        this.topFontAscent = Integer.MIN_VALUE;
        this.bottomDescent = Integer.MIN_VALUE;
        this.bottomFontDescent = Integer.MIN_VALUE;
        // A value of -1 means the split between top and bottom comes from the font's own ascent
        // share, and any other value outside [0..1] is rejected.
        if (!((0.0f <= topRatio && topRatio <= 1.0f) || topRatio == -1.0f)) {
            throw new IllegalStateException("topRatio should be in [0..1] range or -1");
        }
    }

    /**
     * Only the range and the first-line flag change; the height, last-line flag and ratio are
     * carried over, and the copy starts with empty metrics.
     */
    public final CustomLineHeightSpan copyWith(int startIndex, int endIndex, boolean isFirstLine) {
        return new CustomLineHeightSpan(this.lineHeight, startIndex, endIndex, isFirstLine, this.isLastLine, this.topRatio);
    }

    public final int getAscentDelta() {
        return this.ascentDelta;
    }

    public final int getDescentDelta() {
        return this.descentDelta;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int v, Paint.FontMetricsInt fm) {
        // If the font height is zero or negative, the metrics are left untouched.
        if (ContextService.getFontHeight(fm) <= 0) {
            return;
        }
        boolean isStart = start == this.startIndex;
        boolean isEnd = end == this.endIndex;
        // A single span that is both first and last and covers exactly this line keeps the font's
        // natural metrics.
        if (isStart && isEnd && this.isFirstLine && this.isLastLine) {
            return;
        }
        // The metrics come from the first fm seen and are never recomputed, even if a later line
        // uses different font metrics.
        if (this.topAscent == Integer.MIN_VALUE) {
            computeMetrics(fm);
        }
        fm.ascent = isStart ? this.topAscent : this.topFontAscent;
        fm.descent = isEnd ? this.bottomFontDescent : this.bottomDescent;
    }

    private final void computeMetrics(Paint.FontMetricsInt fm) {
        int fontHeight = ContextService.getFontHeight(fm);
        int ceil = (int) Math.ceil(this.lineHeight);
        int extra = ceil - fontHeight;
        float ratio = this.topRatio;
        if (ratio == -1.0f) {
            // Example: ascent -15 with a font height of 20 gives a ratio of 0.75.
            ratio = Math.abs((float) fm.ascent) / ContextService.getFontHeight(fm);
        }
        // share of the extra height that goes below the baseline
        int descentOffset = (int) (extra <= 0 ? Math.ceil(extra * ratio) : Math.ceil(extra * (1.0f - ratio)));
        int descent = fm.descent;
        int bottom = descentOffset + descent;
        this.bottomDescent = bottom;
        // Taking ceil from bottom makes each line's height equal exactly ceil. Example: lineHeight
        // 30.2 gives ceil 31; with a font height of 20, extra is 11, ratio 0.5 gives an offset of
        // 6, descent 5 gives bottom 11, and so the ascent is -20.
        this.topFontAscent = bottom - ceil;
        this.topAscent = this.isFirstLine ? fm.ascent : this.topFontAscent;
        this.bottomFontDescent = this.isLastLine ? descent : this.bottomDescent;
        // Continuing that example, for a line that is not the first, an ascent of -15 gives a
        // delta of 5, and descentDelta becomes 11 - 5 = 6.
        this.ascentDelta = fm.ascent - this.topAscent;
        this.descentDelta = this.bottomFontDescent - descent;
    }

    public final boolean isLastLine() {
        return this.isLastLine;
    }
}
