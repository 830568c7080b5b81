package com.braredor.kmm.usecase.proxy

import app.model.Card

/** The key the card list pipeline matches cards by: the card's id. */
internal val Card.firstId: Int get() = id
