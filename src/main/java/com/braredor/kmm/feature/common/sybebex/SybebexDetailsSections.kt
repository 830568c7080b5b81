package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import app.itembinding.ListItemBinder
import ui.cover.CoverHolder

// The section views under the names SybebexDetailsView reads them by.

internal val ListItemBinder.view: CoverHolder get() = getView()

/** The pay section's content: the cover holder's container. */
internal fun CoverHolder.payContent(): View = container

internal val RequestStatusView.container: ViewGroup get() = requestContainer
