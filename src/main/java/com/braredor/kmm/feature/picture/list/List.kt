package com.braredor.kmm.feature.picture.list

/**
 * Shadows kotlin.collections.List, so items names the standard type in full.
 */
/** The picture list screen's content, under the name its view model and mapper use. */
typealias PictureList = List

data class List(
    val items: kotlin.collections.List<ListItem>,
    val initIndex: Int
)

/** The name the picture list mapper and screen use. */
typealias PictureList = List
