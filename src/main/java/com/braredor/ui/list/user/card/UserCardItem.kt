package com.braredor.ui.list.user.card

import com.braredor.ui.list.user.UserContent

/** A user list row drawn as a card. */
data class UserCardItem(val content: UserContent)
