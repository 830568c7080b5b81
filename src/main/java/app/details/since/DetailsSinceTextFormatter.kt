/*
 * Supplies the wording for DetailsSinceTextFactory by inserting the already formatted date into
 * the detailsMemberSince string resource as its single format argument.
 */
package app.details.since

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.ui.DateFormatter

class DetailsSinceTextFormatter(
    private val appContext: Context,
    dateFactory: DateFormatter
): DetailsSinceTextFactory(
    dateFactory
)
{
    override fun formatSinceText(
        sinceDate: String
    ): String
    {
        return appContext.getString(
            ResourceIds.detailsMemberSince,
            sinceDate
        )
    }
}
