/*
 * Feeds EmptyStateWording title and subtitle text from the empty_title and empty_subtitle
 * resources, looked up on each read.
 */
package emptystate3

import android.content.Context
import emptyres.R

class ContextEmptyStateWording(private val appContext: Context) : EmptyStateWording() {

    override val wording: Wording
        get() = Wording(
            emptyTitleText = appContext.getString(R.string.empty_title),
            emptySubtitleText = appContext.getString(R.string.empty_subtitle)
        )
}
