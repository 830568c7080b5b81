package com.braredor.core.model

/** The legacy screens' name of the user model. */
typealias CommunityModel = app.model.User
