package com.braredor.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object LayoutManagers {
    fun verticalLayoutManager(context: Context?): LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    /** Adds a scroll listener to recyclerView (the legacy user lists' next-page trigger). */
    fun onScrolled(recyclerView: RecyclerView, action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) =
        recyclerView.addScrollListener(onScrolled = action)

    /** The legacy passed history's name of onScrolled. */
    fun addScrollListener(recyclerView: RecyclerView, action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) =
        onScrolled(recyclerView, action)
}
