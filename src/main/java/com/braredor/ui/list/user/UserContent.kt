package com.braredor.ui.list.user

import com.braredor.data.model.CommunityModel

/** What a user row, card or tile shows: its user. */
data class UserContent(val user: CommunityModel?)
