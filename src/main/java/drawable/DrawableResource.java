package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource implements a20.c_2, a20.b_2 {
    protected final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = (Drawable) s20.k_2.e(drawable);
    }

    @Override
    public void b() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof k20.c_2) {
            ((k20.c_2) drawable).e().prepareToDraw();
        }
    }

    // Hands out a fresh copy when the drawable supports sharing its state.
    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without constant state, every caller gets this same instance.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }
}
