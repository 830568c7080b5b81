/*
 * Binds one two-sided community card inside a RecyclerView. GodItemViewHolder looks up its views
 * once and hands every bind, listener and layout call to the stateless GodItemBinder, which reads
 * and writes the views and the item and listener fields through this interface. Bind fills the
 * texts, loads the avatars, sets each avatar's visibility from whether its URL is null, stores the
 * item, and may then call animateLayout. animateLayout sizes each image container from those
 * visibilities. The stored item is shared state: bind compares new URLs against it to skip
 * reloads, and the click handlers read it at click time, so setListeners works before or after
 * bind.
 */
package com.braredor.ui.community.viewholder

import android.content.Context
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.community.home.item.god.CommunityHomeItemGodData
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate2
import com.braredor.util.dpToPx
import com.braredor.util.getPrimaryTextColor
import com.braredor.util.highlightCountText
import com.braredor.util.image.ImageLoader
import communityui.R
import image.ImageUrl
import app.intent.RoadSolutionListener

/**
 * Card with a pelsavex side and a elderel side, each showing a title, a text, a button and up to
 * three avatars.
 */
interface GodItemHolder {

    /**
     * CREATOR returns this same companion object, so Factory.create and CREATOR.create are one
     * call.
     */
    companion object Factory {
        /** The factory under the name the community list adapter calls. */
        val CREATOR: Factory get() = this

        /**
         * Inflates item_community_home_god for the parent and wraps it; the new holder starts with
         * no item and no listener.
         */
        fun create(parent: ViewGroup): GodItemViewHolder = GodItemViewHolder(parent.inflate2(R.layout.item_community_home_god))

    }

    /**
     * Keeps no state of its own; everything it reads or changes lives on the holder passed in.
     */
    object GodItemBinder {
        /**
         * A null item leaves every view untouched, so the card keeps whatever the previous bind
         * showed.
         */
        fun bind(holder: GodItemHolder, item: CommunityHomeItemGodData?, context: Context) {
            if (item == null) return
            val textColor = context.getPrimaryTextColor()
            // Each title is built by highlightCountText from the full text, the number text and
            // the theme's primary text color, while the description and footer take their
            // subtitles as plain text.
            holder.titleView.text = highlightCountText(context, item.pelsavexTitleText, item.pelsavexNumberTitleText, textColor)
            holder.descriptionView.text = item.pelsavexSubtitleText
            holder.subtitleView.text = highlightCountText(context, item.elderelTitleText, item.elderelNumberTitleText, textColor)
            holder.footerView.text = item.elderelSubtitleText
            // holder.item still holds the previously bound item here, so each avatar reloads only
            // when its URL changed. On the first bind holder.item is null and every non-null URL
            // loads.
            bindImage(holder, holder.item?.pelsavex1ImageUrl, item.pelsavex1ImageUrl, holder.imageSix)
            bindImage(holder, holder.item?.pelsavex2ImageUrl, item.pelsavex2ImageUrl, holder.imageTwo)
            bindImage(holder, holder.item?.pelsavex3ImageUrl, item.pelsavex3ImageUrl, holder.imageFour)
            bindImage(holder, holder.item?.elderel1ImageUrl, item.elderel1ImageUrl, holder.imageOne)
            bindImage(holder, holder.item?.elderel2ImageUrl, item.elderel2ImageUrl, holder.imageFive)
            bindImage(holder, holder.item?.elderel3ImageUrl, item.elderel3ImageUrl, holder.imageThree)
            // Visibility is set even when bindImage skipped the load, so a null URL hides the view
            // while the drawable it already had stays on it.
            holder.imageSix.isVisible = item.pelsavex1ImageUrl != null
            holder.imageTwo.isVisible = item.pelsavex2ImageUrl != null
            holder.imageFour.isVisible = item.pelsavex3ImageUrl != null
            // The placeholders follow the item's own display flags, independently of the avatar
            // URLs.
            holder.visibleIcon.isVisible = item.pelsavexDefaultImageDisplay.isVisible()
            holder.imageOne.isVisible = item.elderel1ImageUrl != null
            holder.imageFive.isVisible = item.elderel2ImageUrl != null
            holder.imageThree.isVisible = item.elderel3ImageUrl != null
            holder.badge.isVisible = item.elderelDefaultImageDisplay.isVisible()
            // Stored only after every bindImage call, because those calls compare against the old
            // item; storing it earlier would make each URL equal to itself and skip every load.
            holder.item = item
            // Runs after the visibilities above are set, since animateLayout counts visible
            // avatars to size the containers.
            if (item.hasPlayImageAnimation) {
                holder.animateLayout()
            }
        }

        // Loads the image only when it differs from the one already bound
        private fun bindImage(holder: GodItemHolder, current: ImageUrl?, next: ImageUrl?, view: ImageView) {
            // Example: current and next are the same URL, so nothing loads; current is null and
            // next is set, so it loads. A null next never loads.
            if (current != next && next != null) {
                ImageLoader.loadTinyAvatar(next, view)
            }
        }

        /**
         * Replaces the gravity in the view's FrameLayout params and assigns them back; the cast
         * throws ClassCastException if the params are of another type.
         */
        private fun setGravity(holder: GodItemHolder, view: ImageView, gravity: Int) {
            val params: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
            params.gravity = gravity
            view.layoutParams = params
        }

        /**
         * The layout and the button of each side report the same road, read from holder.item when
         * clicked, so a click before any bind passes null to onRoadSolved. The GodItemListener is
         * only stored here and is called later from animateLayout.
         */
        fun setListeners(holder: GodItemHolder, listener: GodItemListener, roadListener: RoadSolutionListener) {
            listOf(holder.clickTarget, holder.primaryButton).forEach {
                it.setOnClickListener { roadListener.onRoadSolved(holder.item?.pelsavexRoad) }
            }
            listOf(holder.secondaryClickTarget, holder.secondaryButton).forEach {
                it.setOnClickListener { roadListener.onRoadSolved(holder.item?.elderelRoad) }
            }
            holder.listener = listener
        }

        /**
         * Optionally starts the transitions, then resizes both avatar containers from how many
         * avatars are currently visible.
         */
        fun animateLayout(holder: GodItemHolder) {
            // When no item is stored or it does not request the image animation, changes to
            // primaryContainer animate. One second later onShown2(true) goes to whichever listener
            // is stored at that moment.
            if (holder.item?.hasPlayImageAnimation != true) {
                TransitionManager.beginDelayedTransition(holder.primaryContainer)
                holder.primaryContainer.postDelayed({
                    holder.listener?.onShown2(true)
                }, 1000)
            }
            // Container width and image positions depend on how many images are visible
            val parentIcons: List<ImageView> = listOf(holder.imageSix, holder.imageTwo, holder.imageFour)
            val visibleIcons = parentIcons.filter { it.isVisible }.size
            // Example: two visible pelsavex avatars give 2, so the container becomes 36 dp wide
            // with imageSix at the start and imageTwo at the end. A count of 0 changes nothing and
            // keeps the width and gravities from the earlier call.
            when (visibleIcons) {
                1 -> {
                    holder.primaryContainer.layoutParams.width = dpToPx(60f, holder.primaryContainer.context).toInt()
                    setGravity(holder, holder.imageSix, Gravity.CENTER)
                }
                2 -> {
                    holder.primaryContainer.layoutParams.width = dpToPx(36f, holder.primaryContainer.context).toInt()
                    setGravity(holder, holder.imageSix, Gravity.START or Gravity.CENTER_VERTICAL)
                    setGravity(holder, holder.imageTwo, Gravity.END or Gravity.CENTER_VERTICAL)
                }
                3 -> {
                    holder.primaryContainer.layoutParams.width = dpToPx(60f, holder.primaryContainer.context).toInt()
                    setGravity(holder, holder.imageSix, Gravity.START or Gravity.CENTER_VERTICAL)
                    setGravity(holder, holder.imageTwo, Gravity.CENTER)
                    setGravity(holder, holder.imageFour, Gravity.END or Gravity.CENTER_VERTICAL)
                }
            }
            // Same condition as for the pelsavex side, but this side posts no second onShown.
            if (holder.item?.hasPlayImageAnimation != true) {
                TransitionManager.beginDelayedTransition(holder.secondaryContainer)
            }
            // The elderel side fills secondaryContainer from imageOne, imageFive and imageThree in
            // that order.
            val childIcons: List<ImageView> = listOf(holder.imageOne, holder.imageFive, holder.imageThree)
            val visibleChildIcons = childIcons.filter { it.isVisible }.size
            // Example: all three visible give 3, so the container is 60 dp wide with imageOne at
            // the start, imageFive centered and imageThree at the end.
            when (visibleChildIcons) {
                1 -> {
                    holder.secondaryContainer.layoutParams.width = dpToPx(60f, holder.secondaryContainer.context).toInt()
                    setGravity(holder, holder.imageOne, Gravity.CENTER)
                }
                2 -> {
                    holder.secondaryContainer.layoutParams.width = dpToPx(36f, holder.secondaryContainer.context).toInt()
                    setGravity(holder, holder.imageOne, Gravity.START or Gravity.CENTER_VERTICAL)
                    setGravity(holder, holder.imageFive, Gravity.END or Gravity.CENTER_VERTICAL)
                }
                3 -> {
                    holder.secondaryContainer.layoutParams.width = dpToPx(60f, holder.secondaryContainer.context).toInt()
                    setGravity(holder, holder.imageOne, Gravity.START or Gravity.CENTER_VERTICAL)
                    setGravity(holder, holder.imageFive, Gravity.CENTER)
                    setGravity(holder, holder.imageThree, Gravity.END or Gravity.CENTER_VERTICAL)
                }
            }
        }


    }

    /**
     * Tapping this view or primaryButton reports pelsavexRoad.
     */
    val clickTarget: View

    /**
     * Holds the pelsavex avatars; animateLayout sets its width and animates its changes.
     */
    val primaryContainer: ViewGroup

    /**
     * The last item passed to a non-null bind; bindImage compares against it and the click
     * handlers read it.
     */
    var item: CommunityHomeItemGodData?

    val visibleIcon: ImageView

    /**
     * imageSix, imageTwo and imageFour show pelsavex images 1, 2 and 3 in that order. bind and
     * animateLayout depend on this order.
     */
    val imageSix: ImageView

    val imageTwo: ImageView

    val imageFour: ImageView

    val titleView: TextView

    val descriptionView: TextView

    val primaryButton: Button

    /**
     * Tapping this view or secondaryButton reports elderelRoad.
     */
    val secondaryClickTarget: View

    val secondaryContainer: ViewGroup

    /**
     * Elderel placeholder image, shown according to elderelDefaultImageDisplay.
     */
    val badge: ImageView

    /**
     * imageOne, imageFive and imageThree show elderel images 1, 2 and 3 in that order.
     */
    val imageOne: ImageView

    val imageFive: ImageView

    val imageThree: ImageView

    val subtitleView: TextView

    val footerView: TextView

    val secondaryButton: Button

    /**
     * Set by setListeners and read only when the delayed onShown2 callback fires.
     */
    var listener: GodItemListener?

    fun bind(item: CommunityHomeItemGodData?, context: Context)

    fun setListeners(listener: GodItemListener, roadListener: RoadSolutionListener)

    /** [setListeners] under the name the community list adapter calls. */
    fun bindListeners(listener: GodItemListener, roadListener: RoadSolutionListener) = setListeners(listener, roadListener)

    /**
     * Lays out the avatars from their current visibility, so it belongs after bind has set them.
     */
    fun animateLayout()

    /**
     * Receives onShown2(true) one second after animateLayout starts the pelsavex transition.
     */
    interface GodItemListener {

        fun onShown2(shown: Boolean)

    }


    /**
     * Looks up every view once at construction and forwards each call to GodItemBinder.
     */
    class GodItemViewHolder(view: View) : GodItemHolder, RecyclerView.ViewHolder(view) {

        /**
         * Starts null, so the first bind loads every avatar whose URL is present.
         */
        override var item: CommunityHomeItemGodData? = null

        override var listener: GodItemListener? = null

        override val clickTarget: View = view.findViewById(R.id.pelsavex_layout)

        override val primaryContainer: ViewGroup = view.findViewById(R.id.pelsavex_image_container)

        override val visibleIcon: ImageView = view.findViewById(R.id.pelsavex_default_image)

        /**
         * The layout ids number the avatars 1 to 3 while the property names do not, so a change to
         * either must keep this mapping.
         */
        override val imageSix: ImageView = view.findViewById(R.id.pelsavex_image_1)

        override val imageTwo: ImageView = view.findViewById(R.id.pelsavex_image_2)

        override val imageFour: ImageView = view.findViewById(R.id.pelsavex_image_3)

        override val titleView: TextView = view.findViewById(R.id.pelsavex_title)

        override val descriptionView: TextView = view.findViewById(R.id.pelsavex_subtitle)

        override val primaryButton: Button = view.findViewById(R.id.pelsavex_button)

        override val secondaryClickTarget: View = view.findViewById(R.id.elderel_layout)

        override val secondaryContainer: ViewGroup = view.findViewById(R.id.elderel_image_container)

        override val badge: ImageView = view.findViewById(R.id.elderel_default_image)

        override val imageOne: ImageView = view.findViewById(R.id.elderel_image_1)

        override val imageFive: ImageView = view.findViewById(R.id.elderel_image_2)

        override val imageThree: ImageView = view.findViewById(R.id.elderel_image_3)

        override val subtitleView: TextView = view.findViewById(R.id.elderel_title)

        override val footerView: TextView = view.findViewById(R.id.elderel_subtitle)

        override val secondaryButton: Button = view.findViewById(R.id.elderel_button)

        override fun bind(item: CommunityHomeItemGodData?, context: Context) {
            GodItemBinder.bind(this, item, context)
        }

        override fun setListeners(listener: GodItemListener, roadListener: RoadSolutionListener) {
            GodItemBinder.setListeners(this, listener, roadListener)
        }

        override fun animateLayout() {
            GodItemBinder.animateLayout(this)
        }
    }
}
