package com.braredor.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

object LayoutManagers {
    fun verticalLayoutManager(context: Context?): LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
}
