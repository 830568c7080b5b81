package com.braredor.ui.debug

import com.braredor.core.model.CommunityModel

/** The account id, as the debug screen compares it with the requested one. */
internal val CommunityModel.userId: Int get() = id
