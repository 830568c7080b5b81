/*
 * Reads the upkeep screen's title, subtitle and button text from string resources through the
 * context, and passes the session factory up to MailUpkeepStateFactory, which builds the state's
 * road from it.
 */
package app.upkeep

import android.content.Context
import app.res3.ResourceIds
import app.session.SessionInfoFactory

class ContextUpkeepStateFactory(
    private val appContext: Context,
    mailFactory: SessionInfoFactory,
) : MailUpkeepStateFactory(mailFactory) {

    override fun getWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.upkeepTitle),
            subtitleText = appContext.getString(ResourceIds.upkeepSubtitle),
            buttonText = appContext.getString(ResourceIds.upkeepButton)
        )
    }
}
