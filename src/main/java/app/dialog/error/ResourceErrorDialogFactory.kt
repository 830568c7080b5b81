/*
 * Supplies error dialog wording from string resources, building a new set of texts each time the
 * wording is read.
 */
package app.dialog.error

import android.content.Context
import app.res3.ResourceIds

class ResourceErrorDialogFactory(
    private val appContext: Context,
) : ErrorDialogFactory() {
    override val wording: Wording
        get() = Wording(
            appContext.getString(ResourceIds.errorTitle),
            appContext.getString(ResourceIds.errorDescription),
            appContext.getString(ResourceIds.errorCta),
        )

}
