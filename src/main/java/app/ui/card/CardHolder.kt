/*
 * Binds five card views by id and plays a hide, slide-up, then rotate sequence on them.
 * hideAndAnimate sets all five views to GONE and posts showCards to the root's next animation
 * frame. showCards starts a bottom Slide while making the views VISIBLE. When that slide ends,
 * rotate starts a RotationTransition and gives the three images random tilts, and all of these
 * transitions are scoped to the rootLayout passed in.
 */
package app.ui.card

import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import resources.ViewIds
import app.transition.RotationTransition

interface CardHolder {
    val titleView: TextView
    val cardView: CardView
    val imageOne: ImageView
    val imageTwo: ImageView
    val imageThree: ImageView

    fun hideAndAnimate(rootLayout: ViewGroup)

    /**
     * Each view is looked up once, when the holder is built. A missing id gives null from
     * findViewById, which fails here on the non-null property types.
     */
    class CardViewHolder(view: View) : CardHolder {
        override val imageOne: ImageView = view.findViewById(ViewIds.imageOne)
        override val imageTwo: ImageView = view.findViewById(ViewIds.imageTwo)
        override val imageThree: ImageView = view.findViewById(ViewIds.imageThree)
        override val cardView: CardView =  view.findViewById(ViewIds.card)
        override val titleView: TextView =  view.findViewById(ViewIds.title)

        override fun hideAndAnimate(rootLayout: ViewGroup) {
            CardAnimations.hideAndAnimate(
                this, rootLayout
            )
        }
    }

    abstract class CardAnimations {
        companion object {
            private fun rotateCards(holder: CardHolder, rootLayout: ViewGroup) {
                val rotateTransition = RotationTransition().apply {
                    // The delay counts from the end of the slide, because rotate runs from the
                    // slide's end callback. The slide ends about 320 ms after showCards, so
                    // tilting runs from about 820 to 1020 ms.
                    duration = 200
                    startDelay = 500
                }

                // This must come before the rotation assignments, since the delayed transition
                // animates changes made after it is begun.
                TransitionManager.beginDelayedTransition(rootLayout, rotateTransition)

                // Integer ranges are inclusive and random picks a whole degree, for example -9.0
                // here. imageOne gets a value from -15 to 15, and imageTwo from 15 to 20.
                holder.imageThree.rotation = (-15..-5).random().toFloat()
                holder.imageOne.rotation = (-15..15).random().toFloat()
                holder.imageTwo.rotation = (15..20).random().toFloat()
            }

            // Slides the cards in from the bottom, then rotates them once the slide ends.
            private fun slideAndShow(holder: CardHolder, rootLayout: ViewGroup) {
                val slideUpTransition = Slide(Gravity.BOTTOM).apply {
                    duration = 200
                    startDelay = 120

                    addListener(object : Transition.TransitionListener {
                        override fun onTransitionEnd(transition: Transition) {
                            // This fires only when the slide completes. The cancel, pause and
                            // resume callbacks do nothing, so a cancelled slide leaves the cards
                            // untilted.
                            rotate(holder, rootLayout)
                        }

                        override fun onTransitionStart(transition: Transition) {
                        }

                        override fun onTransitionCancel(transition: Transition) {
                        }

                        override fun onTransitionPause(transition: Transition) {
                        }

                        override fun onTransitionResume(transition: Transition) {
                        }
                    })
                }

                TransitionManager.beginDelayedTransition(rootLayout, slideUpTransition)

                // Visibility changes after beginDelayedTransition, so the Slide animates the cards
                // entering from the bottom.
                setCardsVisibility(holder, View.VISIBLE)
            }

            /**
             * Sets the title and card as well as the three images.
             */
            private fun setCardsVisibility(holder: CardHolder, visibility: Int) {
                listOf(holder.titleView, holder.cardView, holder.imageOne, holder.imageTwo, holder.imageThree).forEach {
                    it.visibility = visibility
                }
            }

            fun rotate(holder: CardHolder, rootLayout: ViewGroup) = rotateCards(holder, rootLayout)
            fun showCards(holder: CardHolder, rootLayout: ViewGroup) = slideAndShow(holder, rootLayout)

            fun hideAndAnimate(holder: CardHolder, rootLayout: ViewGroup) {
                setCardsVisibility(holder, View.GONE)

                // Posting to the next animation frame lets the GONE state apply first, so the
                // slide starts from the hidden cards.
                ViewCompat.postOnAnimation(
                    rootLayout,
                    Runnable { showCards(holder, rootLayout) }
                )
            }
        }
    }
}
