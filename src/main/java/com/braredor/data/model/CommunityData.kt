package com.braredor.data.model

// The legacy report dialogs' names of the user and application models.
typealias CommunityModel = app.model.User
typealias ApplicationItem = app.model.Application
