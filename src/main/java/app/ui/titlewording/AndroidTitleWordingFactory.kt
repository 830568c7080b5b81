/*
 * Supplies the banner title from an Android string resource, read again on each wording call.
 */
package app.ui.titlewording

import android.content.Context
import app.resources.R

class AndroidTitleWordingFactory(
    private val appContext: Context,
) : TitleWordingFactory() {

    override fun wording(): Wording = Wording(
        titleText = appContext.getString(R.string.title_wording_title),
    )
}
