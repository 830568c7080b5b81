/*
 * Top bar for sybebex details that shows the given truncated full name unchanged as its title.
 */
package com.braredor.kmm.feature.details.sybebex.topbar

import android.content.Context

class SybebexTopbarTitleFormatter(
    appContext: Context,
    backVisible: Boolean,
) : SybebexDetailsTopBar(
    backVisible,
) {

    override fun formatTitle(
        userTruncatedFullName: String
    ): String {
        return userTruncatedFullName
    }

}
