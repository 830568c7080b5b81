package com.braredor.model.api

/** A request's state as the legacy view models report it. */
typealias RequestState = com.braredor.kmm.ui.UIStatus
