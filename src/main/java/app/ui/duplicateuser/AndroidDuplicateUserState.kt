/*
 * Supplies the duplicate-user dialog wording from Android string resources to the builder in
 * DuplicateUserState.
 */
package app.ui.duplicateuser

import android.content.Context
import app.res3.ResourceIds

class AndroidDuplicateUserState(private val context: Context) : DuplicateUserState() {
    /**
     * Custom getter, so each read calls getString four times and builds a new Wording rather than
     * caching one.
     */
    override val redirectText: Wording
        get() = Wording(
            titleText = context.getString(ResourceIds.duplicate_user_title),
            subtitleText = context.getString(ResourceIds.duplicate_user_subtitle),
            redirectText = context.getString(ResourceIds.duplicate_user_redirect),
            closeText = context.getString(ResourceIds.duplicate_user_close)
        )
}
