/*
 * Slides a bottom bar down off screen and back up as content scrolls vertically, and keeps any
 * Snackbar anchored above the bar. During a scroll, each pre-scroll delta moves the bar's
 * translationY within 0 and its height. When the scroll stops, a short animation snaps the bar
 * fully shown or fully hidden. The animator is created on the first snap and reused after that,
 * and its update listener keeps the child from that first call.
 */
package com.braredor

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

class BottomNavigationBehavior<V : View>  : CoordinatorLayout.Behavior<View> {

    /**
     * Created lazily by the first snap and reused after that. A new vertical scroll cancels it.
     */
    private var animator: ValueAnimator?=null
    /**
     * The input type recorded when the scroll starts. It is read again when the scroll stops to
     * decide whether to snap.
     */
    private var nestedScrollType:Int = 0
    private var snapEnabled=true

    constructor(
            context: Context,
            attrs: AttributeSet
    ) : super(
            context,
            attrs
    )

    private fun animateTranslation(child:View,isVisible:Boolean){
        if (animator == null) {
            animator = ValueAnimator()
            animator!!.interpolator = DecelerateInterpolator()
            animator!!.duration = 100L
            animator!!.addUpdateListener { animation: ValueAnimator -> updateTranslationY(child,animation) }
        } else {
            animator!!.cancel()
        }
        // Hidden means translated down by the bar's full height, for example 0f to 120f for a 120
        // px bar. The animation starts at the current offset, so a half-moved bar carries on from
        // where it is.
        val targetTranslation = if (isVisible) 0f else child.height.toFloat()
        animator!!.setFloatValues(child.translationY, targetTranslation)
        animator!!.start()
    }

    private fun updateTranslationY(child: View,  animation: ValueAnimator) {
        child.translationY = animation.animatedValue as Float
    }

    /**
     * Anchors the snackbar to the bar's id with top gravity so it sits above the bar. A snackbar
     * whose layout params are not CoordinatorLayout params is left as it is.
     */
    private fun alignWithSnackbar(child: View, snackbarLayout: Snackbar.SnackbarLayout) {
        val lp =
            snackbarLayout.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        lp.anchorId = child.id
        lp.anchorGravity = Gravity.TOP
        lp.gravity = Gravity.TOP
        snackbarLayout.layoutParams = lp
    }

    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
    ): Boolean {
        // Only vertical scrolls are accepted. Cancelling a running snap lets the finger move the
        // bar from its current offset.
        if(axes==ViewCompat.SCROLL_AXIS_VERTICAL){
            nestedScrollType = type
            if(animator != null) animator!!.cancel()
            return true
        }
        return false;
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int
    ) {
        if(!snapEnabled)
            return
        // Snaps after a touch-driven scroll, or when a non-touch phase such as a fling stops. With
        // a 120 px bar, translationY 60 hides the bar and 59 shows it.
        if (nestedScrollType == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) {
            if (child.translationY >= child.height * 0.5f) {
                animateTranslation(child,false)
            } else {
                animateTranslation(child,true)
            }
        }
    }

    /**
     * Puts the bar back at its resting position at once, with no animation.
     */
    fun resetTranslation(child: BottomNavigationView) {
        child.clearAnimation()
        child.translationY = 0f
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Anchors the snackbar here: returning true would make the bar depend on a snackbar that
        // is anchored to the bar, a cycle that CoordinatorLayout refuses.
        if (dependency is Snackbar.SnackbarLayout) {
            alignWithSnackbar(child, dependency)
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            alignWithSnackbar(child, dependency)
        }

        return super.onDependentViewChanged(parent, child, dependency)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // A positive dy pushes the bar down. The clamp keeps it between its resting place and
        // fully hidden. Nothing is written into consumed, so the scrolling view still gets the
        // whole delta.
        child.translationY = (child.translationY + dy).coerceIn(0f, child.height.toFloat())
    }
}
