package attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads theme attributes for ThemeColors: resolve gives null for an attribute the theme does not
 * set, the required forms throw.
 */
public final class AttributeResolver {
    private AttributeResolver() {
    }

    public static TypedValue resolve(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }

    public static TypedValue resolveRequired(Context context, int attributeResId, String componentName) {
        TypedValue typedValue = resolve(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(componentName + " requires a value for the "
                    + context.getResources().getResourceName(attributeResId)
                    + " attribute to be set in your app theme.");
        }
        return typedValue;
    }

    public static TypedValue resolveRequiredFor(View view, int attributeResId) {
        return resolveRequired(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }
}
