package com.braredor.ui.util

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/** Colours the status bar of the fragment's activity. */
fun Fragment.setStatusBar(@ColorInt color: Int) {
    activity?.window?.statusBarColor = color
}
