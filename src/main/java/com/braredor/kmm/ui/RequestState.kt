package com.braredor.kmm.ui

/** The state of a card request under the name the card form uses. */
typealias RequestState = UIStatus
