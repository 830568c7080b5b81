package com.braredor.kmm.feature.picture.list

/**
 * Shadows kotlin.collections.List, so items names the standard type in full.
 */
data class List(
    val items: kotlin.collections.List<ListItem>,
    val initIndex: Int
)

/** The name the picture list mapper and screen use. */
typealias PictureList = List
