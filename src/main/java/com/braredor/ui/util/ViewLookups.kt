package com.braredor.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates layoutResId with this group as parent for its layout params, without attaching it; the
 * caller adds the returned view.
 */
fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)

/**
 * The view with this id in the fragment's view, or null before the view is created, after it is
 * destroyed, or when no view has the id.
 */
fun <T : View> Fragment.findView(@IdRes id: Int): T? = view?.findViewById(id)

/** The same, in the form that takes the fragment as its first argument. */
@JvmName("findViewOf")
fun <T : View> findView(fragment: Fragment, @IdRes id: Int): T? = fragment.findView(id)

fun <T : View> Fragment.findViewOrNull(@IdRes id: Int): T? = findView(id)
