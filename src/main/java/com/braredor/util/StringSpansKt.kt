/*
 * Styles the first occurrence of countText as semibold and coloured, and upper-cases a string's
 * first letter.
 */
package com.braredor.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import java.util.Locale
import spans.BoldSpan

fun highlightCountText(context: Context, text: String, countText: String, textColor: Int): SpannableString {
    val strText = SpannableString(text)
    // For example, in "3 of 12" with countText "12", idx is 5, so both spans cover characters 5 to
    // 7.
    val idx = strText.indexOf(countText)
    BoldSpan(context, "semibold").let {
        strText.setSpan(it, idx, idx + countText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    ForegroundColorSpan(textColor).let {
        strText.setSpan(it, idx, idx + countText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return strText
}

/**
 * For example, "hello" becomes "Hello", and the rest of the string keeps its case.
 */
fun String.capitalizeFirst() = if (this.isNotEmpty()) this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1, this.length) else ""

// The form that takes the text as its argument.
@JvmName("capitalizeFirstOf")
fun capitalizeFirst(text: String): String = text.capitalizeFirst()

/** [capitalizeFirst] under the name the date formats use. */
fun String.capitalizeFirstLetter(): String = capitalizeFirst()
