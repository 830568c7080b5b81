/*
 * Resolves theme color attributes to ARGB ints or ColorStateLists and blends colors. Each resolver
 * gets a TypedValue from AttributeResolver and prefers its referenced resource id, falling back to
 * the inline data value. The OrDefault and OrNull methods tolerate an unresolved attribute, while
 * the View and by-name methods use required lookups.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attrs.AttributeResolver;

public abstract class ThemeColors {

    /**
     * The new alpha is the current alpha scaled by alpha/255 with integer division. A current
     * alpha of 200 and alpha 128 give 200*128/255 = 100.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveColorOrDefault(Context context, int attributeResId, int defaultColor) {
        Integer colorOrNull = resolveColorOrNull(context, attributeResId);
        return colorOrNull != null ? colorOrNull.intValue() : defaultColor;
    }

    public static int resolveColorByName(Context context, int attributeResId, String componentName) {
        // Takes the TypedValue from AttributeResolver.resolveRequired, which is given
        // componentName, and converts it like the other resolvers.
        return resolveTypedColor(context, AttributeResolver.resolveRequired(context, attributeResId, componentName));
    }

    public static int resolveViewColor(View view, int attributeResId) {
        return resolveTypedColor(view.getContext(), AttributeResolver.resolveRequiredFor(view, attributeResId));
    }

    public static int resolveViewColorOrDefault(View view, int attributeResId, int defaultColor) {
        // Unlike resolveViewColor, this uses the optional lookup against the view's context, so a
        // missing attribute yields defaultColor.
        return resolveColorOrDefault(view.getContext(), attributeResId, defaultColor);
    }

    public static Integer resolveColorOrNull(Context context, int attributeResId) {
        TypedValue typedValue = AttributeResolver.resolve(context, attributeResId);
        if (typedValue == null) {
            return null;
        }
        // Boxing lets null tell an unresolved attribute apart from a color whose value is 0, which
        // is transparent black.
        return Integer.valueOf(resolveTypedColor(context, typedValue));
    }

    public static ColorStateList resolveColorStateListOrDefault(Context context, int attributeResId, ColorStateList colorStateList) {
        TypedValue typedValue = AttributeResolver.resolve(context, attributeResId);
        // A resolved attribute with resourceId 0 still becomes a one-color list from data, even
        // when data is 0. The default applies only when the attribute does not resolve or the
        // referenced list comes back null.
        ColorStateList resolveTypedColorStateList = typedValue != null ? resolveTypedColorStateList(context, typedValue) : null;
        return resolveTypedColorStateList != null ? resolveTypedColorStateList : colorStateList;
    }

    public static ColorStateList resolveColorStateList(Context context, int attributeResId) {
        TypedValue typedValue = AttributeResolver.resolve(context, attributeResId);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColorStateList(context, resourceId);
        }
        int data = typedValue.data;
        // Unlike resolveColorStateListOrDefault, an inline data value of 0 counts as absent here
        // and gives null.
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isColorLight(int color) {
        // Zero, which is fully transparent, is never light. Otherwise relative luminance above 0.5
        // counts as light, so white at 1.0 is light and pure red at about 0.21 is not.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int compositeColors(int background, int foreground) {
        // ColorUtils takes the foreground first, so the arguments are swapped to keep background
        // first here.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int overlayColor(int background, int overlay, float alphaFraction) {
        // overlay's alpha is multiplied by alphaFraction and rounded before compositing over
        // background. Alpha 255 with alphaFraction 0.4 gives 102.
        return compositeColors(background, ColorUtils.setAlphaComponent(overlay, Math.round(((float) Color.alpha(overlay)) * alphaFraction)));
    }

    public static int blendViewColors(View view, int backgroundAttr, int overlayAttr, float alphaFraction) {
        // Both attributes are resolved with the required view lookup before blending.
        return overlayColor(resolveViewColor(view, backgroundAttr), resolveViewColor(view, overlayAttr), alphaFraction);
    }

    private static int resolveTypedColor(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : typedValue.data;
    }

    private static ColorStateList resolveTypedColorStateList(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ContextCompat.getColorStateList(context, resourceId) : ColorStateList.valueOf(typedValue.data);
    }
}
