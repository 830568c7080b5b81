/*
 * Resolves the rating separator and count wording from Android string resources for
 * UserRatingMapper.
 */
package rating

import android.content.Context
import app.action.label.DeleteFactory
import app.res3.ResourceIds
import com.braredor.kmm.ui.PageTitleFormatter

class ContextRatingMapper(
    private val appContext: Context,
    numberFactory: PageTitleFormatter,
    deleteFactory: DeleteFactory
) : UserRatingMapper(numberFactory, deleteFactory) {

    override fun countText(count: Int): String {
        return when {
            // Zero or negative counts use the no-count string with no argument; 1 picks the
            // singular string, and 5 picks the plural one.
            count <= 0 -> appContext.getString(ResourceIds.ratingCountNone)
            count == 1 -> appContext.getString(ResourceIds.ratingCountOne, count.toString())
            else -> appContext.getString(ResourceIds.ratingCountMany, count.toString())
        }
    }

    override fun separatorText(): String {
        return appContext.getString(ResourceIds.ratingSeparator)
    }
}
