/*
 * Supplies the favorite, today and yesterday header texts for DayLabelProvider by reading string
 * resources from the given Android Context, while date formatting stays in the base class.
 */
package calendar

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.DateFormatter

class ContextDayLabelProvider(
    private val appContext: Context,
    dateFactory: DateFormatter
) : DayLabelProvider(dateFactory) {

    override fun favoriteText(): String = appContext.getString(ResourceIds.homeFavoriteHeader)

    override fun todayText(): String = appContext.getString(ResourceIds.homeTodayHeader)

    override fun yesterdayText(): String = appContext.getString(ResourceIds.homeYesterdayHeader)

}
