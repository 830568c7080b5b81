/*
 * Concrete DrawableResource for arbitrary drawables, created only through wrap, with no cleanup on
 * recycle and a size estimate from the intrinsic dimensions.
 */
package drawable;

import android.graphics.drawable.Drawable;

final class DrawableResourceWrapper extends DrawableResource {
    /**
     * Turns null into a null resource instead of reaching the checkNotNull in the base
     * constructor.
     */
    static com.bumptech.glide.load.engine.Resource wrap(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResourceWrapper(drawable);
        }
        return null;
    }

    private DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void recycle() {
    }

    // Assumes four bytes per pixel, never less than one byte.
    @Override
    public int getSize() {
        // A drawable with no intrinsic size reports -1 per side, giving -1 * -1 * 4 = 4; width -1
        // with height 10 gives -40, clamped up to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class getResourceClass() {
        // Reports the runtime class, such as BitmapDrawable, not plain Drawable.
        return this.drawable.getClass();
    }
}
