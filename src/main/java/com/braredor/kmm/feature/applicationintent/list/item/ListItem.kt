package com.braredor.kmm.feature.applicationintent.list.item

/** One row of the application intent list (what the list adapter shows). */
typealias ListItem = ApplicationIntentItem
