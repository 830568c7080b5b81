package com.braredor.ui.list.user.row

import com.braredor.ui.list.user.UserContent

/** A user list row drawn as a row. */
data class UserRowItem(val content: UserContent)
