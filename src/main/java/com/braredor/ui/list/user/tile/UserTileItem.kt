package com.braredor.ui.list.user.tile

import com.braredor.ui.list.user.UserContent

/** A user list row drawn as a tile. */
data class UserTileItem(val content: UserContent)
