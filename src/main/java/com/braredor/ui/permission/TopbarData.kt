package com.braredor.ui.permission

import com.braredor.kmm.ui.Icon

/** The notification permission screen's top bar: its title and navigation icon. */
data class TopbarData(val text: String, val icon: Icon)
