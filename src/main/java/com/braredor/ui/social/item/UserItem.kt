package com.braredor.ui.social.item

import com.braredor.core.model.CommunityModel

/** A user shown in a relation list row. */
data class UserItem(val user: CommunityModel?)
