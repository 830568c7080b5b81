/*
 * Glide transition options for Drawable loads, built either from a transition factory or from a
 * view-property animator, with equality confined to this class.
 */
package drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions {
    public static DrawableTransitionOptions transformOf(com.bumptech.glide.request.transition.TransitionFactory transformation) {
        // transition returns the base type, so the result is cast back to this class for callers.
        return (DrawableTransitionOptions) new DrawableTransitionOptions().transition(transformation);
    }

    public static DrawableTransitionOptions animationOf(com.bumptech.glide.request.transition.ViewPropertyTransition.Animator animation) {
        return new DrawableTransitionOptions().withAnimation(animation);
    }

    public DrawableTransitionOptions withAnimation(com.bumptech.glide.request.transition.ViewPropertyTransition.Animator animation) {
        return (DrawableTransitionOptions) transition(animation);
    }

    @Override
    public boolean equals(Object obj) {
        // Only another DrawableTransitionOptions can be equal, and then only when the base class
        // also judges it equal; hashCode stays the base one so equal objects still hash alike.
        return (obj instanceof DrawableTransitionOptions) && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
