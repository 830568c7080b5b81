/*
 * Moves a call-to-action button through loading, idle, success and fallback states by switching
 * its progress bar, icon, text and clickability. bindStatus observes a DataResource.Status live
 * data and maps each status to one of these states. Implementers supply the views and the label:
 * CallToActionViewImpl finds them by id, and ViewHolder delegates to one. If the implementer is
 * also a CallToActionListener, loading calls onAccept and every other state calls onDismiss.
 */
package com.braredor.util.calltoaction

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.fetch.DataResource
import app.res.DrawableRes
import app.res.ViewIds

interface CallToActionView {

    /**
     * While the progress bar shows, the text is blanked and the button is disabled.
     */
    fun showLoading() {
        (this as? CallToActionListener)?.onAccept()

        getProgressBar()?.visibility = View.VISIBLE
        getIcon()?.visibility = View.GONE
        getButton()?.text = ""
        getButton()?.isClickable = false
        getButton()?.isEnabled = false
    }

    fun showIdle() {
        (this as? CallToActionListener)?.onDismiss()

        getProgressBar()?.visibility = View.INVISIBLE
        getIcon()?.visibility = View.GONE
        // Restores the label stored by setLabel or setAction, and if none was stored the button
        // shows no text.
        getButton()?.text = getLabel()
        getButton()?.isClickable = true
        getButton()?.isEnabled = true
    }

    fun showSuccess() {
        (this as? CallToActionListener)?.onDismiss()

        getProgressBar()?.visibility = View.INVISIBLE
        getIcon()?.visibility = View.VISIBLE
        getIcon()?.setImageDrawable(null)
        getButton()?.text = ""
        getButton()?.isClickable = false
        getButton()?.isEnabled = false
    }

    fun showFallbackIcon() {
        (this as? CallToActionListener)?.onDismiss()

        // Only this state sets the progress bar to GONE rather than INVISIBLE, so the bar gives up
        // its layout space.
        getProgressBar()?.visibility = View.GONE
        getIcon()?.visibility = View.VISIBLE
        getIcon()?.setImageResource(DrawableRes.fallbackIcon)
        getButton()?.text = ""
        getButton()?.isClickable = false
        getButton()?.isEnabled = false

    }

    fun getLabel() : String?
    fun setLabel(text : String?)
    fun getProgressBar() : ProgressBar?
    fun getButton() : TextView?
    fun getIcon() : ImageView?

    fun setAction(labelRes: Int, listener: View.OnClickListener) {
        // The label is resolved through the button's context and only stored, so it appears at the
        // next showIdle, and without a button it becomes null.
        setLabel(getButton()?.context?.getString(labelRes))
        getButton()?.setOnClickListener(listener)
    }

    fun bindStatus(requestStatusObserver : MutableLiveData<DataResource.Status>, owner: LifecycleOwner) {
        requestStatusObserver.observe(owner) { status ->
            handleStatus(status)
        }
    }

    private fun handleStatus(status : DataResource.Status?) {
        // A null status leaves the view as it is, and any status other than the three named ones
        // returns the view to idle.
        status ?: return
        when (status) {
            DataResource.Status.LOADING -> showLoading()
            DataResource.Status.SUCCESS -> showSuccess()
            DataResource.Status.JOB_SCHEDULER -> showFallbackIcon()
            else -> {
                showIdle()
            }
        }
    }

    fun isButtonEnabled(): Boolean = getButton()?.isEnabled ?: false

    class CallToActionViewImpl(view : View) : CallToActionView {
        private val container by lazy { view.findViewById<ViewGroup>(ViewIds.container) }
        /**
         * These lookups run in the constructor into non-null types, so the view must contain the
         * icon, progress bar and button ids.
         */
        private val icon: ImageView = view.findViewById(ViewIds.icon)
        private var label: String? = null
        private val progressBar: ProgressBar = view.findViewById(ViewIds.progressBar)
        private val button: AppCompatButton = view.findViewById(ViewIds.button)

        override fun getLabel(): String? {
            return label
        }
        override fun setLabel(label: String?) {
            this.label = label
        }

        override fun getProgressBar(): ProgressBar? {
            return progressBar
        }

        override fun getButton(): AppCompatButton {
            return button
        }

        override fun getIcon(): ImageView? {
            return icon
        }
    }

    /**
     * A list row that is a call-to-action view over the views of its item.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view), CallToActionView {
        private val delegate = CallToActionViewImpl(view)

        override fun getLabel(): String? = delegate.getLabel()
        override fun setLabel(text: String?) = delegate.setLabel(text)
        override fun getProgressBar() = delegate.getProgressBar()
        override fun getButton(): TextView? = delegate.getButton()
        override fun getIcon() = delegate.getIcon()
    }
}
