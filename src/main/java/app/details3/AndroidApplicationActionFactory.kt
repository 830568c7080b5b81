/*
 * Supplies the three button labels by reading string resources from the Android context each time
 * a label is read, so they follow the current locale.
 */
package app.details3

import android.content.Context
import app.res3.ResourceIds

class AndroidApplicationActionFactory(
    private val context: Context,
) : ApplicationActionFactory() {

    override val declineLabel: String
        get() = context.getString(ResourceIds.applicationDecline)

    override val acceptLabel: String
        get() = context.getString(ResourceIds.applicationAccept)

    override val needToConfirmLabel: String
        get() = context.getString(ResourceIds.applicationNeedToConfirm)
}
