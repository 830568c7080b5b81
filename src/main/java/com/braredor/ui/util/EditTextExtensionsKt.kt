/*
 * Small EditText helpers that wire listeners and filters. addTextWatcher wraps up to three
 * optional lambdas in one TextWatcher and returns it so the caller can detach it later, and
 * addAfterTextChanged is its after-change-only shortcut. The other helpers each replace the view's
 * single filter array, editor-action listener or focus listener.
 */
package com.braredor.ui.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.addTextWatcher(
    afterChanged: ((s: Editable?) -> Unit)? = null,
    beforeChanged: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    onChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null
): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeChanged?.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged?.invoke(s, start, before, count)
        }
    }
    // The watcher is added next to any existing watchers, and the returned instance is what
    // removeTextChangedListener needs.
    this.addTextChangedListener(textWatcher)
    return textWatcher
}

fun EditText.addAfterTextChanged(action: (s: Editable?) -> Unit): TextWatcher {
    return this.addTextWatcher(afterChanged = action)
}

fun EditText.installInputFilter() {
    // Assigning a one-element array drops any filters set earlier, such as a length limit from
    // XML.
    filters = arrayOf<InputFilter>(SanitizingInputFilter())
}

fun EditText.setOnDoneAction(callback: () -> Unit) {
    // Only IME_ACTION_DONE is consumed by returning true, and every other action returns false so
    // the default handling still runs.
    this.setOnEditorActionListener { _, actionId, _ ->
        return@setOnEditorActionListener when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                callback()
                return@setOnEditorActionListener true
            }
            else -> false
        }
    }
}

fun EditText.setHintOnFocusChange(hintRes: Int) {
    // The hint stays as set until the first focus change. After that it is empty while the field
    // is focused and hintRes while it is not.
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) this.hint = null
        else this.setHint(hintRes)
    }
}
