/*
 * Turns a user's createdAt date into a since-label item, using month-and-year or year-only
 * formatting. The final wording is left to formatSinceText in subclasses.
 */
package app.details.since

import app.model.User
import com.braredor.kmm.ui.DateFormatter

abstract class DetailsSinceTextFactory(
    private val dateFactory: DateFormatter
)
{
    fun createDetailsSinceItem(
        user: User?
    ): DetailsUserItemSinceDataUI?
    {
        // A null user or a null createdAt falls through to the null return. The year it is
        // compared with comes from DateFormatter.now() at call time.
        user?.createdAt?.let { birthday ->
            val now = DateFormatter.now()

            // A date in the current year is shown with the month as well
            val dateText = if (birthday.year == now.year)
            {
                dateFactory.formatMonthYear(birthday)
            }
            else
            {
                dateFactory.formatYear(birthday)
            }

            val sinceText = formatSinceText(dateText)

            return DetailsUserItemSinceDataUI(
                memberSinceText = sinceText
            )
        }

        return null
    }

    abstract fun formatSinceText(sinceDate: String): String
}
