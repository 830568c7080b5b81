/*
 * Base Glide resource for a single non-null Drawable, with an initialize step that prepares
 * bitmaps for drawing and a get that hands out copies where the drawable allows it.
 */
package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource implements com.bumptech.glide.load.engine.Resource, com.bumptech.glide.load.engine.Initializable {
    protected final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        // A null drawable is rejected here at construction, so every method below can use the
        // field without a null check.
        this.drawable = (Drawable) com.bumptech.glide.util.Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        // Only BitmapDrawable and GifDrawable are prepared; any other drawable type makes
        // initialize do nothing.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            ((com.bumptech.glide.load.resource.gif.GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    // Hands out a fresh copy when the drawable supports sharing its state.
    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            // With no constant state the single held instance is returned, so every caller then
            // shares it and its mutable state.
            return this.drawable;
        }
        return constantState.newDrawable();
    }
}
