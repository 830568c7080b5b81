package com.braredor.ui.social.item.bluecouple

import com.braredor.ui.social.item.UserItem

/** A relation list row: two linked users, the second one checked; userItem is the user the next page starts after. */
data class BlueUserCouple(val userItem: UserItem?)
