/*
 * Starts the ImageView's animatable drawable. For animated vector drawables it also registers an
 * end callback that restarts the animation, so the animation loops. The platform drawable loops
 * only when the feature flag is on, while the compat drawable always loops.
 * startAnimatableDrawable starts the drawable once, with no looping.
 */
package com.braredor.util

import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import java.lang.ref.WeakReference
import platform.FeatureFlags

fun ImageView.startAnimatedDrawable() {
    // A null or non-animatable drawable leaves the view untouched.
    val drawable = drawable as? Animatable ?: return
    // The weak reference stops the drawable's callback from keeping the ImageView alive.
    val weakImage = WeakReference(this)
    when (drawable) {
        is AnimatedVectorDrawable -> {
            if (FeatureFlags.isAnimationCallbackEnabled()) {
                drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {

                    fun restart(weakImage: WeakReference<ImageView>) {
                        val image = weakImage.get()
                        (image?.drawable as? AnimatedVectorDrawable)?.start()
                    }

                    override fun onAnimationEnd(drawable: Drawable) {
                        val image = weakImage.get()
                        // Posting defers the restart to the view's message queue instead of
                        // starting again inside the end callback.
                        image?.post {
                            restart(weakImage)
                        }
                    }
                })
            }
        }
        is AnimatedVectorDrawableCompat -> {
            drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {

                fun restart(weakImage: WeakReference<ImageView>) {
                    val image = weakImage.get()
                    (image?.drawable as? AnimatedVectorDrawableCompat)?.start()
                }

                override fun onAnimationEnd(drawable: Drawable) {
                    val image = weakImage.get()
                    image?.post {
                        restart(weakImage)
                    }
                }
            })
        }
    }
    // The first run starts here in every case, including when no callback was registered.
    drawable.start()
}

fun ImageView.startAnimatableDrawable() {
    val drawable = drawable as? Animatable ?: return
    drawable.start()
}
