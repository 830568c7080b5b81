/*
 * Describes an error panel with optional title, subtitle, retry button and swipe layout, and fills
 * it from string resources. reset applies the defaults: it shows or hides the title, sets the
 * button text and passes the swipe layout to RecyclerStateView.hide. setError then fills the
 * subtitle from the error text. ErrorViewImpl looks its views up lazily and delegates both calls
 * to ErrorViewDefaults, so reset should come before setError.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import resources.ViewIds

interface ErrorView {
    val refreshLayout: SwipeRefreshLayout?
    val button: AppCompatButton?
    val titleView: TextView?
    val subtitleView: TextView?

    val attrs: ErrorAttrs

    /**
     * For each resource, null hides the text and 0 keeps the layout's own text. Any other value
     * replaces the text.
     */
    data class ErrorAttrs(
        @param:StringRes val titleResId: Int? = null,
        @param:StringRes val subtitleResId: Int? = null,
        @param:StringRes val buttonResId: Int? = null
    ) {
        // The names the address and place lists pass the texts by.
        constructor(@StringRes titleRes: Int, @StringRes subtitleRes: Int, @StringRes textButtonRes: Int) :
            this(titleResId = titleRes, subtitleResId = subtitleRes, buttonResId = textButtonRes)
    }

    fun setError(error: String)
    fun reset()

    // --- Implémentation “default” sous forme d’objet ---
    object ErrorViewDefaults {

        fun applyDefaults(n: ErrorView) {
            n.titleView?.let { tv ->
                n.attrs.titleResId?.let {
                    tv.isVisible = true
                    // A 0 id shows the title with whatever text the layout already has.
                    if (it != 0) tv.setText(it)
                } ?: kotlin.run { tv.isVisible = false }
            }

            // Unlike the title, a null or 0 button id leaves the button text untouched and does
            // not hide it.
            n.attrs.buttonResId
                ?.takeIf { it != 0 }
                ?.let { n.button?.setText(it) }

            n.refreshLayout?.let { RecyclerStateView.hide(it) }
        }

        fun applyError(n: ErrorView, error: String) {
            val subTitle = n.subtitleView
            if (subTitle != null) {
                when (val subRes = n.attrs.subtitleResId) {
                    null -> {
                        subTitle.isGone = true
                    }
                    0 -> {
                        subTitle.isVisible = true
                    }
                    else -> {
                        // The error is the format argument. For a resource "Failed: %1$s" and the
                        // error "timeout", the subtitle reads "Failed: timeout".
                        subTitle.text = subTitle.context.getString(subRes, error)
                        subTitle.isVisible = true
                    }
                }
            }
        }
    }

    class ErrorViewImpl(view: View, override val attrs: ErrorAttrs) : ErrorView {
        /**
         * Each lookup happens on first access and is cached after that.
         */
        override val refreshLayout by lazy {
            view.findViewById<SwipeRefreshLayout>(ViewIds.errorRefreshLayout)
        }
        override val titleView by lazy {
            view.findViewById<TextView>(ViewIds.errorTitle)
        }
        override val subtitleView by lazy {
            view.findViewById<TextView>(ViewIds.errorSubtitle)
        }
        override val button by lazy {
            view.findViewById<AppCompatButton>(ViewIds.errorButton)
        }

        override fun setError(error: String) = ErrorViewDefaults.applyError(this, error)
        override fun reset() = ErrorViewDefaults.applyDefaults(this)
    }
}
