/*
 * Keeps a button clear of a Snackbar in a CoordinatorLayout. It reacts only to Snackbar layouts,
 * shifts the button up as the bar moves, and animates it back to zero offset once the bar is
 * removed.
 */
package com.braredor.util.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.Snackbar

class CallToActionBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<AppCompatButton>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: AppCompatButton, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: AppCompatButton, dependency: View): Boolean {
        // Lifts the button by the visible part of the bar: height 144 with translationY 48 gives
        // -96. min stops the button from ever moving down.
        val translationY = Math.min(0f, dependency.translationY - dependency.height)
        child.translationY = translationY
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: AppCompatButton, dependency: View) {
        val animator = ViewCompat.animate(child)
        animator.translationY(0f)
        animator.start()
    }
}
