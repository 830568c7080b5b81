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
     * The new alpha is the current alpha scaled by i/255 with integer division. Alpha 200 and i
     * 128 give 200*128/255 = 100.
     */
    public static int withAlpha(int intValue, int i) {
        return ColorUtils.setAlphaComponent(intValue, (Color.alpha(intValue) * i) / 255);
    }

    public static int resolveColorOrDefault(Context context, int i, int i2) {
        Integer colorOrNull = resolveColorOrNull(context, i);
        // The default is used only when the attribute does not resolve.
        return colorOrNull != null ? colorOrNull.intValue() : i2;
    }

    public static int resolveColorByName(Context context, int i, String str) {
        // Resolution goes through resolveRequired, and no path here substitutes a default for a
        // missing attribute.
        return resolveTypedColor(context, AttributeResolver.resolveRequired(context, i, str));
    }

    public static int resolveViewColor(View view, int i) {
        return resolveTypedColor(view.getContext(), AttributeResolver.resolveRequiredFor(view, i));
    }

    public static int resolveViewColorOrDefault(View view, int i, int i2) {
        return resolveColorOrDefault(view.getContext(), i, i2);
    }

    public static Integer resolveColorOrNull(Context context, int i) {
        TypedValue typedValue = AttributeResolver.resolve(context, i);
        if (typedValue == null) {
            return null;
        }
        return Integer.valueOf(resolveTypedColor(context, typedValue));
    }

    public static ColorStateList resolveColorStateListOrDefault(Context context, int i, ColorStateList colorStateList) {
        TypedValue typedValue = AttributeResolver.resolve(context, i);
        ColorStateList resolveTypedColorStateList = typedValue != null ? resolveTypedColorStateList(context, typedValue) : null;
        // The default is returned when the attribute is unresolved or the lookup yields null.
        return resolveTypedColorStateList != null ? resolveTypedColorStateList : colorStateList;
    }

    public static ColorStateList resolveColorStateList(Context context, int i) {
        TypedValue typedValue = AttributeResolver.resolve(context, i);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        // A resource reference takes precedence over inline data.
        if (resourceId != 0) {
            return ContextCompat.getColorStateList(context, resourceId);
        }
        int data = typedValue.data;
        // Inline 0 is treated as absent and gives null. resolveColorStateListOrDefault wraps it
        // instead.
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isColorLight(int i) {
        // 0 counts as dark without a luminance check. Otherwise light means luminance above 0.5.
        return i != 0 && ColorUtils.calculateLuminance(i) > 0.5d;
    }

    public static int compositeColors(int i, int i2) {
        return ColorUtils.compositeColors(i2, i);
    }

    public static int overlayColor(int i, int i2, float f) {
        // i2's alpha is multiplied by f and rounded before compositing over i. Alpha 255 with f
        // 0.4 gives 102.
        return compositeColors(i, ColorUtils.setAlphaComponent(i2, Math.round(((float) Color.alpha(i2)) * f)));
    }

    public static int blendViewColors(View view, int i, int i2, float f) {
        return overlayColor(resolveViewColor(view, i), resolveViewColor(view, i2), f);
    }

    private static int resolveTypedColor(Context context, TypedValue typedValue) {
        // resourceId 0 means the color is held inline in data rather than in a referenced
        // resource.
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : typedValue.data;
    }

    private static ColorStateList resolveTypedColorStateList(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? ContextCompat.getColorStateList(context, resourceId) : ColorStateList.valueOf(typedValue.data);
    }
}
