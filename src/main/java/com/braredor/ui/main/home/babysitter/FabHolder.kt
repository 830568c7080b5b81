/*
 * Controls a floating action button: setClickListener wires its clicks to a listener and hides it,
 * and setVisible shows or hides it with a scale-and-fade animation inside its parent while the
 * button's siblings stay still. The button is looked up lazily on first use. A setVisible call
 * that asks for the state the button already has does nothing.
 */
package com.braredor.ui.main.home.babysitter

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import resources.ViewIds
import app.transition.ScaleTransition

interface FabHolder {
    fun setClickListener(listener: FabClickListener)
    fun setVisible(visible: Boolean)
    val fab: FloatingActionButton

    // The view whose visibility the home fragment saves and restores.
    fun view(): View = fab

    interface FabClickListener {
        fun onClick()
    }

    class FabHolderImpl(view: View) : FabHolder {
        /**
         * The lookup happens on first access, and the !! throws if the view has no child with this
         * id at that point.
         */
        override val fab: FloatingActionButton by lazy { view.findViewById<FloatingActionButton>(ViewIds.fabButton)!! }
        override fun setVisible(visible: Boolean) = FabHelper.animateVisibility(this, visible)
        override fun setClickListener(listener: FabClickListener) = FabHelper.setup(this, listener)
    }

    private object FabHelper {
        fun setup(holder: FabHolder, listener: FabClickListener
        ) {
            holder.fab.setOnClickListener { onFabClicked(listener, it) }
            // Setup hides the button, so it stays hidden until a later setVisible(true).
            holder.fab.visibility = View.GONE
        }

        fun animateVisibility(holder: FabHolder, visible: Boolean) {
            val root = holder.fab.parent as? ViewGroup
            // Returns early when nothing would change, for example setVisible(false) on a button
            // that is already gone, so no empty transition is started.
            if ((visible && holder.fab.isVisible) || (!visible && !holder.fab.isVisible)) return
            TransitionManager.beginDelayedTransition(
                holder.fab.parent as ViewGroup,
                AutoTransition().apply {
                    // Only the fab itself is animated, its siblings are left out
                    root?.children?.forEach { excludeTarget(it, true) }
                    // Passing false removes the fab from the exclusions added just above, because
                    // it is one of the parent's children too.
                    excludeTarget(holder.fab, false)
                    addTransition(ScaleTransition())
                    ordering = AutoTransition.ORDERING_TOGETHER
                    // Both transitions run together over 200 ms.
                    duration = 200
                }
            )
            if (visible) {
                // Scale is set after the transition begins so ScaleTransition sees it go from 0 to
                // 1 when showing, and from 1 to 0 when hiding.
                holder.fab.scaleX = 1f
                holder.fab.scaleY = 1f
                holder.fab.isVisible = true
            } else {
                holder.fab.scaleX = 0f
                holder.fab.scaleY = 0f
                holder.fab.isVisible = false
            }
        }

        private fun onFabClicked(listener: FabClickListener, view: View
        ) = listener.onClick()
    }
}
