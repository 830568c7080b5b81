/*
 * Builds the favorite button text from an Android string resource, using the babysitter's first
 * name as its format argument.
 */
package app.history.favorite

import android.content.Context
import app.res3.ResourceIds

class AndroidFavoriteMapper(private val appContext: Context): FavoriteDataMapper() {

    override fun formatFavoriteText(babysitterFirstName: String) =
        appContext.getString(ResourceIds.bph_apply_txt_favorite,  babysitterFirstName)
}
