/*
 * Creates home items that load babysittings, either for a given day's id or for the fixed id
 * "favorite".
 */
package home.favorite

import com.braredor.kmm.feature.home.sybebex.HomeItem
import app.model.SybebexDay

abstract class HomeFavoriteFactory {

    fun createDayItem(sybebexDay: SybebexDay) =
        HomeItem.LoadBabysittingsItem(dayId = sybebexDay.id)

    fun createFavoriteItem() = HomeItem.LoadBabysittingsItem(dayId = "favorite")

}
