package com.braredor.ui.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji and other pictographs out of name and tag fields: surrogate halves and "other symbol"
 * characters are dropped from what is typed or pasted; everything else passes unchanged.
 */
class SanitizingInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder(end - start)
        for (index in start until end) {
            val type = Character.getType(source[index])
            if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) kept.append(source[index])
        }
        // null keeps the input as it is.
        return if (kept.length == end - start) null else kept
    }
}
