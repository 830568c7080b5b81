package drawable;

import android.graphics.drawable.Drawable;

/**
 * Accepts every Drawable and wraps it unchanged. Width, height and options are ignored, and a null
 * source yields a null resource.
 */
public class DrawableDecoder implements y10.j_2 {
    @Override
    public boolean b(Object source, y10.h_2 options) {
        return handlesDrawable((Drawable) source, options);
    }

    @Override
    public a20.c_2 a(Object source, int width, int height, y10.h_2 options) {
        return decodeDrawable((Drawable) source, width, height, options);
    }

    public a20.c_2 decodeDrawable(Drawable drawable, int width, int height, y10.h_2 options) {
        return DrawableResourceWrapper.wrap(drawable);
    }

    public boolean handlesDrawable(Drawable drawable, y10.h_2 options) {
        return true;
    }
}
