/*
 * Supplies the top bar texts from Android string resources through the given context.
 */
package com.braredor.kmm.feature.details.user.topbar

import android.content.Context
import app.res3.ResourceIds

class DetailsTalroLioResourceFactory(private val appContext: Context, truncateName: Boolean) :
    DetailsTalroLioDataFactory(truncateName) {

    /**
     * Title and separator are fixed strings. Only the content string takes the name as a format
     * argument, so with no user it is formatted with "".
     */
    override fun buildWording(userTruncatedFullName: String): Wording =
        Wording(
            appContext.getString(ResourceIds.details_user_topbar_title),
            appContext.getString(ResourceIds.details_user_topbar_separator),
            appContext.getString(ResourceIds.details_user_topbar_content, userTruncatedFullName)
        )
}
