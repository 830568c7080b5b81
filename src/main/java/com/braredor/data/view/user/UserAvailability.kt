package com.braredor.data.view.user

// The legacy applications list's name of the signed-in user's availability.
typealias UserAvailability = com.braredor.domain.model.user.UserAvailability
