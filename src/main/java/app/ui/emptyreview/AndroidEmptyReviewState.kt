/*
 * Supplies the empty review list title and subtitle from Android string resources, and every read
 * of emptyTitleText builds a new Wording.
 */
package app.ui.emptyreview

import android.content.Context
import app.res3.ResourceIds

class AndroidEmptyReviewState(private val context: Context) : EmptyReviewState() {
    override val emptyTitleText: Wording
        get() = Wording(
            emptyTitleText = context.getString(ResourceIds.review_list_empty_title),
            emptySubtitleText = context.getString(ResourceIds.review_list_empty_subtitle)
        )
}
