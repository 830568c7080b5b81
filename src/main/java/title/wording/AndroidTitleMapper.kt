/*
 * Provides the header title from an Android string resource, looked up again on every read of
 * wording.
 */
package title.wording

import android.content.Context
import app.res3.ResourceIds

class AndroidTitleMapper(
    private val appContext: Context
) : TitleMapper() {

    override val wording: Wording
        get() = Wording(
            titleText = appContext.getString(ResourceIds.headerTitle)
        )
}
