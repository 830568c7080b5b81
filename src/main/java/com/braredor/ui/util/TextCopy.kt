package com.braredor.ui.util

import android.widget.TextView
import androidx.annotation.StringRes

/** The parent's or the babysitter's text, by the signed-in role. */
fun TextView.setCopy(@StringRes parentRes: Int, @StringRes babysitterRes: Int) = setTextByState(parentRes, babysitterRes)
