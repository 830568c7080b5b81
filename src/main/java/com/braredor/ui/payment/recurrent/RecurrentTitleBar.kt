package com.braredor.ui.payment.recurrent

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.braredor.util.toolbar.ScrollTitleHost

// The recurrent payment pages read the scrolling title bar by these names.

fun ScrollTitleHost.setup(activity: FragmentActivity?, @StringRes titleRes: Int, @DrawableRes iconRes: Int) =
    setupToolbar(activity, titleRes, iconRes)

val ScrollTitleHost.titleText: TextView get() = titleView

val ScrollTitleHost.toolbarView: Toolbar get() = toolbar

fun ScrollTitleHost.updateTitles(holder: RecyclerView.ViewHolder?, text: String?, statusText: String?) =
    bindViewHolder(holder, text, statusText)
