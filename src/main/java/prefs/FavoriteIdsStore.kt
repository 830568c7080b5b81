package prefs

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.account.SybebexType
import app.model.FavoriteBabysitter
import app.model.Sybebex
import braredor.prefs.saveUnfavoriteIds
import com.braredor.util.joinWithCommas
import com.braredor.util.parseIntList
import com.braredor.util.toArrayList

class FavoriteIdsStore(
    private val application: Application,
    private val userFavoriteIds: LiveData<List<Int>?>
) {
    /**
     * Returns the saved ids of user favourites left out of a sybebex. The result is the same
     * whatever the arguments.
     */
    fun getUnfavoriteIds(sybebex: Sybebex?, type: SybebexType?): List<Int> {
        val prefs = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        return prefs.getString("saved_sybebex_unfavorite_ids", null)?.parseIntList() ?: arrayListOf()
    }

    fun saveFavoriteIds(sybebex: Sybebex) {
        // With user favourites unknown, the saved list is left unchanged.
        val userFavorites = userFavoriteIds.value?.toArrayList() ?: return
        val courseFavorites = sybebex.favoriteBabysitters?.data?.mapNotNull { (it as FavoriteBabysitter?)?.userId }?.toArrayList() ?: arrayListOf()
        // Favourites without a userId are dropped above. Example: user [4,5,6], sybebex [5]
        // saves "4,6".
        userFavorites.removeAll(courseFavorites)
        val unfavoriteIds = userFavorites.joinWithCommas()
        saveUnfavoriteIds(application, unfavoriteIds)
    }
}
