package drawable;

import com.bumptech.glide.p_2;

public final class DrawableTransitionOptions extends p_2 {
    public static DrawableTransitionOptions transformOf(q20.e_2 transformation) {
        return (DrawableTransitionOptions) new DrawableTransitionOptions().f(transformation);
    }

    public static DrawableTransitionOptions animationOf(q20.a_2 animation) {
        return new DrawableTransitionOptions().withAnimation(animation);
    }

    public DrawableTransitionOptions withAnimation(q20.a_2 animation) {
        return (DrawableTransitionOptions) f(animation);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DrawableTransitionOptions) && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
