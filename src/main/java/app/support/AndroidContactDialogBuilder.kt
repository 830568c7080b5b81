/*
 * Reads the four contact dialog texts from Android string resources. The base class calls
 * getWording again on every toDialogState, so the strings are looked up fresh each time.
 */
package app.support

import android.content.Context
import app.session.SessionInfoFactory
import app.res3.ResourceIds

class AndroidContactDialogBuilder(
    private val appContext: Context,
    mailFactory: SessionInfoFactory
) : ContactDialogBuilder(mailFactory) {

    override fun getWording(): Wording {
        val titleText = appContext.getString(ResourceIds.contactDialogTitle)
        val subtitleText = appContext.getString(ResourceIds.contactDialogSubtitle)
        val contactText = appContext.getString(ResourceIds.contactDialogContact)
        val closeText = appContext.getString(ResourceIds.contactDialogClose)
        // The arguments are positional, so they must keep the order of Wording's constructor:
        // title, subtitle, contact, close.
        return Wording(titleText,subtitleText,contactText,closeText)
    }
}
