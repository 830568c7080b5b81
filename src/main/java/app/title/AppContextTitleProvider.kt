/*
 * Supplies a title read from the app's string resources on every access.
 */
package app.title

import android.content.Context

class AppContextTitleProvider(private val appContext: Context) : TitleProvider() {

    override val title: String
        get() = appContext.getString(app.R.string.bbsit_logout_card_title)
}
