/*
 * Shows, hides and wires the click of a floating action button found in a given view.
 * FabControllerImpl looks the button up once and hands each call to FabHelper, which holds the
 * logic so any FabController implementation can reuse it. Binding the click listener also hides
 * the button. A caller therefore shows it afterwards with setFabVisible(true), which animates a
 * 200 ms scale change confined to the button.
 */
package com.braredor.ui

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.dialog7.DialogAction
import app.intent.RoadSolutionListener
import res.ViewIds
import app.transition.ScaleTransition

interface FabController {

    fun setFabVisible(isVisible: Boolean)

    fun setFabClickListener(listener: RoadSolutionListener)

    val fab: FloatingActionButton

    class FabControllerImpl(view: View) : FabController {
        /**
         * Resolved on first access, when the !! throws a NullPointerException if the view holds no
         * ViewIds.fab.
         */
        override val fab by lazy { view.findViewById<FloatingActionButton>(ViewIds.fab)!! }

        override fun setFabVisible(isVisible: Boolean) {
            FabHelper.animateFabVisibility(this, isVisible)
        }

        override fun setFabClickListener(listener: RoadSolutionListener) {
            FabHelper.bindClickListener(this, listener)
        }
    }

    object FabHelper {
        fun animateFabVisibility(controller: FabController, isVisible: Boolean) {
            val fabParent = controller.fab.parent as? ViewGroup
            // A call that would not change the state returns without animating. INVISIBLE counts
            // as hidden, so hiding an INVISIBLE button does nothing, while showing it animates.
            if (isVisible && controller.fab.visibility == View.VISIBLE) return
            if (!isVisible && controller.fab.visibility != View.VISIBLE) return

            // Only the FAB itself is animated; its siblings are excluded from the transition.
            val transitionSet = AutoTransition()
            fabParent?.let { parent ->
                parent.children.forEach { transitionSet.excludeTarget(it, true) }
            }
            // The loop above excluded every child, the button among them, and this line includes
            // the button again.
            transitionSet.excludeTarget(controller.fab, false)
            transitionSet.addTransition(ScaleTransition())
            // AutoTransition runs its parts one after another by default; this makes them run at
            // once, together with the scale.
            transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            transitionSet.duration = 200L
            // Must come before the property changes below, so that the transition records the
            // current state as its start values.
            TransitionManager.beginDelayedTransition(controller.fab.parent as ViewGroup, transitionSet)
            if (isVisible) {
                // Restores full size after a hide has left the scale at 0.
                controller.fab.scaleX = 1f
                controller.fab.scaleY = 1f
                controller.fab.visibility = View.VISIBLE
            } else {
                controller.fab.scaleX = 0f
                controller.fab.scaleY = 0f
                controller.fab.visibility = View.GONE
            }
        }

        fun bindClickListener(controller: FabController, listener: RoadSolutionListener) {
            controller.fab.setOnClickListener { onFabClick(listener, it) }
            // The button starts hidden whatever its previous state.
            controller.fab.visibility = View.GONE
        }

        private fun onFabClick(listener: RoadSolutionListener, view: View) {
            // Every click sends PostSybebex; the clicked view is not used.
            listener.onRoadSolved(DialogAction.PostSybebex)
        }
    }
}
