package com.braredor.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.Snackbars
import com.braredor.R

/** The referral list's scroll listener (its next-page trigger). */
fun RecyclerView.onScrolled(action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) =
    addScrollListener(onScrolled = action)

/** Tells that the list's requests must be answered before it is left. */
fun showStateError(layout: View) = Snackbars.show(layout, R.string.community_referral_answer_requests)
