package com.braredor.ui.util

import android.text.Editable
import android.widget.EditText

object TextUtils {
    /** Calls block with the text after each change. */
    fun afterTextChanged(editText: EditText, block: (Editable?) -> Unit) = editText.addTextWatcher(afterChanged = block)
}
