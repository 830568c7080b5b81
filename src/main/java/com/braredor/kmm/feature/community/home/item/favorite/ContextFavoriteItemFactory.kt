/*
 * Subclass of FavoriteItemFactory that reads the count label from Android string resources through
 * the held Context.
 */
package com.braredor.kmm.feature.community.home.item.favorite

import android.content.Context
import com.braredor.kmm.client.remote.RemoteUrls
import app.res3.ResourceIds

class ContextFavoriteItemFactory(private val appContext: Context, apiConfig: RemoteUrls): FavoriteItemFactory(apiConfig) {
        /**
         * Zero and one get their own strings; any other count, negatives included, uses the "many"
         * string, with the count passed in as text.
         */
        override fun getNumberLabel(number: Int): String = when(number) {
                0 -> appContext.getString(ResourceIds.favoritesZero, number.toString())
                1 -> appContext.getString(ResourceIds.favoritesOne, number.toString())
                else -> appContext.getString(ResourceIds.favoritesMany, number.toString())
        }
}
