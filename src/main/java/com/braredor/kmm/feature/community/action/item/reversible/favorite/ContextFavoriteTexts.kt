/*
 * Supplies the favorite add and remove labels from Android string resources, looked up again
 * through the context on every read.
 */
package com.braredor.kmm.feature.community.action.item.reversible.favorite

import android.content.Context
import resources.StringIds

class ContextFavoriteTexts(
    private val appContext: Context
) : FavoriteDataFactory() {

    override val addText: String
        get() = appContext.getString(StringIds.FAVORITE_ADD)
    override val removeText: String
        get() = appContext.getString(StringIds.FAVORITE_REMOVE)
}
