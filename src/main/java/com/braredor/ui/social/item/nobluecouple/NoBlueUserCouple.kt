package com.braredor.ui.social.item.nobluecouple

import com.braredor.ui.social.item.UserItem

/** A relation list row: two linked users, none checked; userItem is the user the next page starts after. */
data class NoBlueUserCouple(val userItem: UserItem?)
