package com.braredor.ui.util

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** Older names of ViewUtils. */
typealias FragmentViews = ViewUtils
typealias ViewFinder = ViewUtils

/** See Fragment.findView. */
fun <T : View> Fragment.findOptionalView(@IdRes id: Int): T? = findView(id)

fun <T : View> Fragment.findViewById(@IdRes id: Int): T? = findView(id)
