package app.base

import android.view.View
import com.braredor.kmm.ui.PageLabel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows short messages at the bottom of the given view's screen. Nothing is shown when the view or
 * the text is missing. Callers reach it as Snackbars.x, Snackbars.instance.x or
 * Snackbars.Clipboard.x.
 */
object Snackbars {
    val instance: Snackbars get() = this

    fun show(view: View?, text: CharSequence?) {
        make(view, text, Snackbar.LENGTH_LONG)?.show()
    }

    fun show(view: View?, label: PageLabel?) = show(view, label?.label)

    fun showMessage(view: View?, text: CharSequence?) = show(view, text)
    fun showError(view: View?, text: CharSequence?) = show(view, text)
    fun showWarning(view: View?, text: CharSequence?) = show(view, text)
    fun showSuccess(view: View?, text: CharSequence?) = show(view, text)
    fun showInfo(view: View?, text: CharSequence?) = show(view, text)
    fun show(view: View?, textId: Int) = show(view, view?.context?.getString(textId))
    fun success(view: View?, text: CharSequence?) = show(view, text)
    fun error(view: View?, text: CharSequence?) = show(view, text)

    /**
     * The action button runs listener; callback hears when the snackbar is shown and dismissed.
     */
    fun showAction(
        view: View?,
        text: CharSequence?,
        actionText: CharSequence?,
        listener: View.OnClickListener?,
        callback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null,
    ) {
        val snackbar = make(view, text, Snackbar.LENGTH_LONG) ?: return
        if (actionText != null && listener != null) snackbar.setAction(actionText, listener)
        callback?.let { snackbar.addCallback(it) }
        snackbar.show()
    }

    fun showWithAction(
        view: View?,
        text: CharSequence?,
        duration: Int,
        actionText: CharSequence,
        onAction: () -> Unit,
    ) {
        make(view, text, duration)?.setAction(actionText) { onAction() }?.show()
    }

    private fun make(view: View?, text: CharSequence?, duration: Int): Snackbar? {
        view ?: return null
        text ?: return null
        return Snackbar.make(view, text, duration)
    }

    /** Same snackbars, under the name some callers use. */
    val Clipboard: Snackbars get() = this
}
