/*
 * Resolves a drawable by resource id, trying the AppCompat lookup first and falling back to plain
 * Resources. The first context decides error handling and the second is the one resolved against.
 */
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class ResourceDrawables {
    /**
     * Volatile so that once one thread sees AppCompat is missing, every later call on any thread
     * skips it.
     */
    private static volatile boolean useAppCompat = true;

    public static Drawable getDrawableWithContext(Context context, Context context2, int id) {
        return loadDrawable(context, context2, id, null);
    }

    public static Drawable getDrawable(Context context, int id, Resources.Theme theme) {
        return loadDrawable(context, context, id, theme);
    }

    private static Drawable loadDrawable(Context context, Context context2, int id, Resources.Theme theme) {
        try {
            if (useAppCompat) {
                return loadFromAppCompat(context2, id, theme);
            }
        } catch (NoClassDefFoundError unused) {
            // AppCompat classes are absent, so the flag is cleared for good and this call
            // continues to the plain Resources path.
            useAppCompat = false;
        } catch (IllegalStateException e) {
            // With two different packages the IllegalStateException is swallowed and
            // a_2.getDrawable is used; with the same package it is rethrown.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return androidx.core.content.a_2.getDrawable(context2, id);
        } catch (Resources.NotFoundException unused2) {
        }
        // Reached when AppCompat is disabled, missing, or cannot find the id; without a theme,
        // context2's own theme is used.
        return loadFromResources(context2, id, theme == null ? context2.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context, int id, Resources.Theme theme) {
        return androidx.core.content.res.h_2.e(context.getResources(), id, theme);
    }

    private static Drawable loadFromAppCompat(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            // With a theme given, the lookup runs against a d_2 built from the context and that
            // theme, fed the theme's configuration.
            androidx.appcompat.view.d_2 themedContext = new androidx.appcompat.view.d_2(context, theme);
            themedContext.a(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
    }
}
