/*
 * Applies a fixed letter spacing to both drawing and measuring, so text is laid out and drawn with
 * the same spacing.
 */
package app.text3;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    private final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint tp) {
        applyLetterSpacing(tp);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint tp) {
        applyLetterSpacing(tp);
    }

    /**
     * Letter spacing on the paint is in ems, so spacing 2 with textSize 20 and scaleX 1 becomes
     * 0.1.
     */
    private final void applyLetterSpacing(TextPaint tp) {
        float scaledTextSize = tp.getTextSize() * tp.getTextScaleX();
        // A zero scaled size would divide by zero, so the paint is left unchanged.
        if (scaledTextSize == 0.0f) {
            return;
        }
        tp.setLetterSpacing(this.spacing / scaledTextSize);
    }
}
