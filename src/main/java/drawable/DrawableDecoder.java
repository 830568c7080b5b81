package drawable;

import android.graphics.drawable.Drawable;

/**
 * Pass-through Glide decoder for sources that are already Drawables: it accepts every one and
 * wraps it as a resource, ignoring the requested width, height and options.
 */
public class DrawableDecoder implements com.bumptech.glide.load.ResourceDecoder {
    @Override
    public boolean handles(Object source, com.bumptech.glide.load.Options options) {
        return handlesDrawable((Drawable) source, options);
    }

    @Override
    public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height, com.bumptech.glide.load.Options options) {
        // A source that is not a Drawable fails the cast with ClassCastException.
        return decodeDrawable((Drawable) source, width, height, options);
    }

    public com.bumptech.glide.load.engine.Resource decodeDrawable(Drawable drawable, int width, int height, com.bumptech.glide.load.Options options) {
        // wrap returns null for a null drawable, so this decoder then yields no resource.
        return DrawableResourceWrapper.wrap(drawable);
    }

    public boolean handlesDrawable(Drawable drawable, com.bumptech.glide.load.Options options) {
        return true;
    }
}
