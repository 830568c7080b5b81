/*
 * Shows or hides up to five optional views of an empty-state card based on the resource ids in
 * EmptyAttrs, and connects the two action views to an ActionCardListener. ActionCardViewImpl looks
 * the views up once from a root view. bind then applies the ids, and it can be called again to
 * reapply them. A null id hides its view, so an EmptyAttrs with every field left at its default
 * hides each view that bind finds.
 */
package com.braredor.ui.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.ui.card.carddynamic.RecyclerStateView
import resources.ViewIds

interface ActionCardView {
    val titleView: TextView?
    val bodyView: TextView?
    val iconView: ImageView?
    val subtitleView: TextView?
    val ctaView: TextView?
    val refreshLayout: SwipeRefreshLayout?
    val emptyAttrs: EmptyAttrs
    /**
     * Read at click time through a safe call, so with no listener a click does nothing.
     */
    val listener: ActionCardListener?
    fun bind() {
        // A non-null id makes the view visible and sets its text. setText returns Unit, not null,
        // so the elvis branch runs only when the id is null.
        titleView?.let { title ->
            emptyAttrs.titleResId?.also {
                title.visibility = View.VISIBLE
            }?.let(title::setText) ?: run { title.visibility = View.GONE }
        }
        bodyView?.let { subtitle ->
            val subtitleResId = emptyAttrs.subtitleResId
            when {
                subtitleResId == null -> subtitle.visibility = View.GONE
                // A zero id shows the view but keeps its current text
                subtitleResId == 0 -> subtitle.visibility = View.VISIBLE
                else -> {
                    subtitle.visibility = View.VISIBLE
                    subtitle.setText(subtitleResId)
                }
            }
        }
        // The icon follows the same rule, using setImageResource instead of setText.
        iconView?.let { icon ->
            emptyAttrs.drawableResId?.also {
                icon.visibility = View.VISIBLE
                icon.setImageResource(it)
            } ?: run { icon.visibility = View.GONE }
        }
        // This view shows ctaResId and forwards clicks to onPrimaryAction. Its click listener is
        // set even when the view is hidden.
        subtitleView?.let { subtitle ->
            emptyAttrs.ctaResId?.also {
                subtitle.visibility = View.VISIBLE
            }?.let(subtitle::setText) ?: run { subtitle.visibility = View.GONE }
            subtitle.setOnClickListener { listener?.onPrimaryAction() }
        }
        // Shows ctaResId2 and forwards clicks to onSecondaryAction, which does nothing unless the
        // listener overrides it.
        ctaView?.let { button ->
            emptyAttrs.ctaResId2?.also {
                button.visibility = View.VISIBLE
            }?.let(button::setText) ?: run { button.visibility = View.GONE }
            button.setOnClickListener { listener?.onSecondaryAction() }
        }
        refreshLayout?.applyRefreshColors()
    }

    data class EmptyAttrs(
        @StringRes val titleResId: Int? = null,
        @StringRes val subtitleResId: Int? = null,
        @DrawableRes val drawableResId: Int? = null,
        @StringRes val ctaResId: Int? = null,
        @StringRes val ctaResId2: Int? = null,
    ) {
        // The names the address list passes its texts by; the primary action is the cta.
        constructor(@StringRes titleRes: Int, @StringRes subtitleRes: Int, @StringRes primaryActionRes: Int) :
            this(titleResId = titleRes, subtitleResId = subtitleRes, ctaResId = primaryActionRes)
    }

    interface ActionCardListener {
        fun onPrimaryAction()
        fun onSecondaryAction() = Unit
    }

    /**
     * The function has the class's name, so its body calls the constructor by its full name to
     * reach the class rather than this function.
     */
    companion object {
        /** The empty card under the name the list screens build it by. */
        fun ActionCardViewImpl(view: View, emptyAttrs: EmptyAttrs, listener: ActionCardListener? = null): ActionCardView =
            com.braredor.ui.util.ActionCardViewImpl(view, emptyAttrs, listener)
    }
}

class ActionCardViewImpl(
    view: View,
    override val emptyAttrs: ActionCardView.EmptyAttrs,
    override val listener: ActionCardView.ActionCardListener?
) : ActionCardView {

    /**
     * Both of these properties are non-null, so Kotlin checks the lookup and construction throws
     * if the layout lacks emptyTitle or emptySubtitle. The other four ids may be absent.
     */
    override val titleView: TextView = view.findViewById(ViewIds.emptyTitle)
    override val bodyView: TextView = view.findViewById(ViewIds.emptySubtitle)
    override val iconView: ImageView? = view.findViewById(ViewIds.emptyIcon)
    override val subtitleView: TextView? = view.findViewById(ViewIds.emptyCta)
    override val ctaView: TextView? = view.findViewById(ViewIds.emptyCta2)
    override val refreshLayout: SwipeRefreshLayout? = view.findViewById(ViewIds.swipeRefresh)

}
