package com.braredor.ui.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import resources.ViewIds

/**
 * The empty state of a screen: a title, a subtitle, an icon and one action button, looked up in
 * the given view. show() fills them from the config and makes the state visible.
 */
interface EmptyInterface {
    val imageView: ImageView?
    val refreshLayout: SwipeRefreshLayout?
    val swipeRefresh: SwipeRefreshLayout? get() = refreshLayout

    fun imageView(): ImageView? = imageView
    fun swipeRefreshLayout(): SwipeRefreshLayout? = refreshLayout
    fun show()

    /**
     * A null icon or button hides that view.
     */
    data class EmptyStateConfig(
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @DrawableRes val iconRes: Int? = null,
        @StringRes val buttonRes: Int? = null,
    )

    interface EmptyInterfaceListener {
        /**
         * Defaults to a no-op, for screens whose empty state has no button.
         */
        fun onEmptyActionClick() = openHome()

        /** The legacy passed history's button: back to the home tab. */
        fun openHome() = Unit
    }

    class EmptyState(
        private val view: View,
        private val config: EmptyStateConfig,
        private val listener: EmptyInterfaceListener?,
    ) : EmptyInterface {
        private val titleView: TextView? = view.findViewById(ViewIds.emptyTitle)
        private val subtitleView: TextView? = view.findViewById(ViewIds.emptySubtitle)
        private val buttonView: TextView? = view.findViewById(ViewIds.emptyCta)
        override val imageView: ImageView? = view.findViewById(ViewIds.emptyIcon)
        override val refreshLayout: SwipeRefreshLayout? = view.findViewById(ViewIds.swipeRefresh)

        override fun show() {
            titleView?.setText(config.titleRes)
            subtitleView?.setText(config.subtitleRes)
            imageView?.apply {
                config.iconRes?.let(::setImageResource)
                visibility = if (config.iconRes == null) View.GONE else View.VISIBLE
            }
            buttonView?.apply {
                config.buttonRes?.let(::setText)
                visibility = if (config.buttonRes == null) View.GONE else View.VISIBLE
                setOnClickListener { listener?.onEmptyActionClick() }
            }
            titleView?.visibility = View.VISIBLE
            subtitleView?.visibility = View.VISIBLE
        }
    }

    /** The legacy user lists' call forms (relation: Impl/Config, referral: ViewController/Data). */
    companion object {
        fun Config(@StringRes titleStringRes: Int, @StringRes messageStringRes: Int, @DrawableRes icon: Int? = null) =
            EmptyStateConfig(titleStringRes, messageStringRes, icon)

        fun Data(@DrawableRes imageRes: Int?, @StringRes titleRes: Int, @StringRes subtitleRes: Int, @StringRes buttonRes: Int?) =
            EmptyStateConfig(titleRes, subtitleRes, imageRes, buttonRes)

        fun Impl(view: View, config: EmptyStateConfig, listener: EmptyInterfaceListener?): EmptyInterface =
            EmptyState(view, config, listener)

        fun ViewController(view: View, config: EmptyStateConfig, listener: EmptyInterfaceListener?): EmptyInterface =
            EmptyState(view, config, listener)
    }
}
