package com.braredor.data.model.user

// The friend list's name of the signed-in user's role.
typealias UserRole = com.braredor.core.model.user.UserRole
