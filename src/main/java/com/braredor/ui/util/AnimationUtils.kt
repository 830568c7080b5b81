/*
 * Helpers for view animations and random numbers: one builds an AnimationListener from optional
 * lambdas and installs it on the animation, and the others draw random floats or ints from a
 * range.
 */
package com.braredor.ui.util

import android.view.animation.Animation
import com.braredor.util.randomInRange
import java.util.Random

/**
 * An Animation holds one listener, so this and animationEndListener replace any earlier one, and a
 * null lambda leaves its callback empty.
 */
internal fun Animation.animationListener(
    onAnimationRepeat: ((Animation?) -> Unit)? = null,
    onAnimationStart: ((Animation?) -> Unit)? = null,
    onAnimationEnd: ((Animation?) -> Unit)? = null,
) = object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        onAnimationRepeat?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animation?) {
        onAnimationStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        onAnimationEnd?.invoke(animation)
    }
}.also { setAnimationListener(it) }

internal fun Animation.animationEndListener(action: (Animation?) -> Unit) = animationListener(onAnimationEnd = action)

/**
 * nextFloat lies in [0, 1), so the end is never returned: for 2f..4f, a draw of 0.5 gives 0.5 * 2
 * + 2 = 3.
 */
internal fun ClosedRange<Float>.randomFloatInRange() = Random().nextFloat() * (endInclusive - start) + start

/**
 * The end is included: 2..5 gives 2, 3, 4 or 5.
 */
internal fun ClosedRange<Int>.randomIntInRange() = randomInRange()

// The call forms the community scan screen uses, with the range as argument.
@JvmName("randomFloatOf")
internal fun randomFloatInRange(range: ClosedRange<Float>) = range.randomFloatInRange()

/**
 * JvmName avoids a JVM clash, because the Int range extension also compiles to a static
 * randomIntInRange that takes the range.
 */
@JvmName("randomIntOf")
internal fun randomIntInRange(range: ClosedRange<Int>) = range.randomIntInRange()
