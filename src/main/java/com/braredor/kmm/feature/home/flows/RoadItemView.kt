/*
 * Intro card row in the home RecyclerView. The factory inflates the layout into a ViewHolder, and
 * the ViewHolder hands every call to Binder. Binder fills in the three texts and sizes the card,
 * then stores the item in road. When the card is alone it fills the parent's inner height;
 * otherwise it wraps its content under a 100 dp top padding. refreshItem rebinds later through
 * postToHandler, starting a delayed transition first. The action button passes road's introRoad to
 * the listener.
 */
package com.braredor.kmm.feature.home.flows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.postToHandler
import com.braredor.util.dpToPx
import roaditem.LayoutIds
import roaditem.ViewIds
import transition.TransitionHelper

interface RoadItemView {

    val container: ViewGroup
    val titleView: TextView
    val subtitleView: TextView
    val actionView: TextView

    /**
     * Set only at the end of a non-null bind. Clicks and HomePresenter.refreshFirstItem read it.
     */
    var road: HomePaItem2.IntroItem?

    companion object Factory {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(LayoutIds.roadItem)
            return ViewHolder(view)
        }
    }

    fun bindItem(item: HomePaItem2.IntroItem?, isAlone: Boolean)
    fun refreshItem(item: HomePaItem2.IntroItem?, isAlone: Boolean)
    fun setClickListener(listener: RoadSolutionListener)

    /* -------- API publique -------- */

    object Binder {

        fun bindRoad(g: RoadItemView, e: HomePaItem2.IntroItem?, isAlone: Boolean) {
            // A null item leaves the view untouched, including any earlier road.
            if (e == null) return
            with(g) {
                // Texte
                titleView.setText(e.introTitleText)
                subtitleView.setText(e.introDescriptionText)
                actionView.setText(e.introButtonText)

                // Taille
                val container = container
                // If the cast fails, width and height are left alone, but the padding is still
                // applied.
                val selfLp = container.layoutParams as? RecyclerView.LayoutParams
                selfLp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Example: a parent 800 px tall with 48/16 px padding gives the card 48/16 padding
                // and a height of 800-48-16=736. If the container has no parent, it falls back to
                // 24 dp/8 dp padding and MATCH_PARENT.
                if (isAlone) {
                    val parent = container.parent as? ViewGroup
                    // padding
                    container.setPadding(
                        container.paddingLeft,
                        parent?.paddingTop ?: dpToPx(24f, container.context).toInt(),
                        container.paddingRight,
                        parent?.paddingBottom ?: dpToPx(8f, container.context).toInt()
                    )

                    // height
                    selfLp?.height =
                        parent?.let { it.height - it.paddingTop - it.paddingBottom }
                            ?: ViewGroup.LayoutParams.MATCH_PARENT
                } else if (!isAlone) {
                    container.setPadding(
                        container.paddingLeft,
                        dpToPx(100f, container.context).toInt(),
                        container.paddingRight,
                        0
                    )
                    selfLp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // The params are assigned back so the new size is applied; requestLayout then
                // forces a new layout pass.
                if (selfLp != null) container.layoutParams = selfLp
                container.requestLayout()

                road = e
            }
        }

        fun bindDelayed(g: RoadItemView, e: HomePaItem2.IntroItem?, isAlone: Boolean) {
            // A null item is dropped before posting, so nothing is scheduled.
            if (e == null) return
            postToHandler{
                // The transition starts on the container just before bindItem, in the same posted
                // block.
                TransitionHelper.beginDelayedTransition(g.container)
                g.bindItem(e, isAlone)
            }
        }

        fun attachClickListener(g: RoadItemView, listener: RoadSolutionListener) {
            // road is read at click time, so the listener gets the latest bound item, or null
            // before any bind.
            g.actionView.setOnClickListener { handleClick(listener, g, it) }
        }

        private fun handleClick(listener: RoadSolutionListener, g: RoadItemView, view: View) {
            listener.onRoadSolved(g.road?.introRoad)
        }

    }

    /**
     * All four views are looked up once, when the holder is created.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view), RoadItemView {

        override val container: ViewGroup = itemView.findViewById(ViewIds.container)
        override val titleView: TextView = itemView.findViewById(ViewIds.title)
        override val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)
        override val actionView: TextView = itemView.findViewById(ViewIds.action)


        override var road: HomePaItem2.IntroItem? = null

        override fun bindItem(item: HomePaItem2.IntroItem?, isAlone: Boolean) {
            Binder.bindRoad(this, item, isAlone)
        }

        override fun refreshItem(item: HomePaItem2.IntroItem?, isAlone: Boolean) {
            Binder.bindDelayed(this, item, isAlone)
        }

        override fun setClickListener(listener: RoadSolutionListener) {
            Binder.attachClickListener(this, listener)
        }
    }
}
