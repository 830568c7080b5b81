/*
 * Shows the community intro card. IntroViewHolder finds its views and forwards bind and unbind to
 * IntroBinder. IntroBinder sets the texts and, when the item asks for it, swaps in an animated
 * icon. In a posted task it starts the circular reveal and the icon animation, then tells the
 * listener one second later that the intro was shown. The listener is held only through a
 * WeakReference, so the pending callback does not keep it reachable.
 */
package com.braredor.ui.community.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.community.home.item.intro.IntroDataUI
import com.braredor.ui.util.getDrawableCompat
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.widget.CircleMaskRelativeLayout
import com.braredor.util.startAnimatableDrawable
import communityui.R
import java.lang.ref.WeakReference
import commonui.R as CommonR

interface IntroHolder {

    companion object Factory {
        /** The factory under the name the community list adapter calls. */
        val CREATOR: Factory get() = this

        /**
         * Always returns an IntroViewHolder, typed as a plain RecyclerView.ViewHolder.
         */
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return IntroViewHolder(parent.inflate2(R.layout.item_community_home_intro))
        }
    }

    object IntroBinder {

        fun bind(holder: IntroHolder, item: IntroDataUI?, context: Context, listener: IntroListener) {
            // A null item skips everything, including the reveal and the onShown callback.
            if (item == null) return
            holder.titleView.text = item.titleText
            holder.descriptionView.text = item.subtitleText
            val listenerReference = WeakReference(listener)
            // Without the animation flag the icon keeps the drawable it already has, and
            // startAnimatableDrawable still runs on it.
            if (item.hasPlayImageAnimation) {
                holder.iconView.setImageDrawable(context.getDrawableCompat(CommonR.drawable.community_intro_animation))
            }
            // The reveal is posted to maskLayout's queue instead of running inside bind.
            // onShown(true) follows one second after it, and is dropped if the listener has been
            // garbage collected by then.
            holder.maskLayout.post {
                holder.maskLayout.startReveal()
                holder.iconView.startAnimatableDrawable()
                postDelayedToHandler(1000L) {
                    listenerReference.get()?.onShown(true)
                }
            }
        }

        // Nothing to release
        fun unbind(holder: IntroHolder, context: Context) {
        }
    }

    val maskLayout: CircleMaskRelativeLayout

    val iconView: ImageView

    val titleView: TextView

    val descriptionView: TextView

    fun bind(item: IntroDataUI?, context: Context, listener: IntroListener)

    fun unbind(context: Context)

    class IntroViewHolder(view: View) : IntroHolder, RecyclerView.ViewHolder(view) {

        private val container: ViewGroup = view.findViewById(R.id.intro_container)

        override val maskLayout: CircleMaskRelativeLayout = view.findViewById(R.id.intro_mask_layout)

        override val iconView: ImageView = view.findViewById(R.id.intro_image)

        override val titleView: TextView = view.findViewById(R.id.intro_title)

        override val descriptionView: TextView = view.findViewById(R.id.intro_subtitle)

        override fun bind(item: IntroDataUI?, context: Context, listener: IntroListener) {
            IntroBinder.bind(this, item, context, listener)
        }

        override fun unbind(context: Context) {
            IntroBinder.unbind(this, context)
        }
    }

    /**
     * Has one method, so callers can pass a lambda; it receives onShown(true) after the reveal.
     */
    fun interface IntroListener {
        fun onShown(shown: Boolean)
    }
}
