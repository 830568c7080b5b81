package com.braredor.kmm.ui

import app.model.Card

/** A card list state: the cards loaded so far and the total the server counts. */
data class ItemList(val data: List<Card>, val totalCount: Int)
