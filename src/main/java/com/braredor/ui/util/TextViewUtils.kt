package com.braredor.ui.util

import android.widget.TextView
import androidx.annotation.StringRes

object TextViewUtils {
    /** Sets the parent or the babysitter text by the signed-in user's role (TextView.setTextByState). */
    fun setBSAwareTextOnTextView(textView: TextView, @StringRes parentRes: Int, @StringRes babysitterRes: Int) =
        textView.setTextByState(parentRes, babysitterRes)
}
