package com.braredor.util.calltoaction

import android.view.View

/**
 * The call-to-action button under the name the screens use: CallToActionView with the call forms
 * they add (setup, isEnabled, showDefault, showScheduled).
 */
interface CTAInterface : CallToActionView {

    val isEnabled: Boolean get() = isButtonEnabled()

    fun setup(labelRes: Int, listener: (View) -> Unit) = setAction(labelRes) { listener(it) }

    fun showDefault() = showIdle()

    fun showScheduled() = showFallbackIcon()

    open class Impl(view: View) : CTAInterface {
        private val delegate = CallToActionView.CallToActionViewImpl(view)

        override fun getLabel(): String? = delegate.getLabel()
        override fun setLabel(text: String?) = delegate.setLabel(text)
        override fun getProgressBar() = delegate.getProgressBar()
        override fun getButton() = delegate.getButton()
        override fun getIcon() = delegate.getIcon()
    }

    class CallToActionViewImpl(view: View) : Impl(view)
}
