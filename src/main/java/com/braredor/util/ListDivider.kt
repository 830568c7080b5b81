package com.braredor.util

/** The list divider decoration under the name the child list uses: AndroidX's DividerItemDecoration. */
typealias ListDivider = androidx.recyclerview.widget.DividerItemDecoration
