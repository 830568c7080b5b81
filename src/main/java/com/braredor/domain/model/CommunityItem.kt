package com.braredor.domain.model

// The referral list's name of the user model.
typealias CommunityItem = app.model.User
