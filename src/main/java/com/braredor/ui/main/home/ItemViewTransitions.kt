package com.braredor.ui.main.home

import androidx.recyclerview.widget.RecyclerView
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import com.braredor.ui.details.common.ItemView

// The call forms the home tabs use for a sybebex cover's shared-element transition to details.
fun ItemView.createTransitionData(data: SybebexCoverDataUI?, recyclerView: RecyclerView) =
    transitionData(data, recyclerView)

fun ItemView.transitionView(): SybebexCoverDataUI? = data()

val ItemView.coverData: SybebexCoverDataUI? get() = data()

val ItemView.sharedElements get() = sharedElements()
