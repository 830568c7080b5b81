package com.braredor.ui.social.item.blueuser

import com.braredor.ui.social.item.UserItem

/** A relation list row: one checked user; userItem is the user the next page starts after. */
data class BlueUser(val userItem: UserItem?)
