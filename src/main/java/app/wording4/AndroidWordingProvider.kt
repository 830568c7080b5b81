/*
 * Supplies the badge-contact wording from Android string resources, reading all three strings
 * again each time wording is accessed.
 */
package app.wording4

import android.content.Context
import resources.R

class AndroidWordingProvider(
    private val appContext: Context
) : WordingProvider() {

    override val wording: Wording
        get() = Wording(
            titleText = appContext.getString(R.string.badge_contact_title),
            subtitleText = appContext.getString(R.string.badge_contact_subtitle),
            closeText = appContext.getString(R.string.badge_contact_close),
        )
}
