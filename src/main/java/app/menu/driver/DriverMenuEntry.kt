/*
 * Fills the inherited no_plan_selected wording with the driver menu string, read from the context
 * on each access.
 */
package app.menu.driver

import android.content.Context
import app.res.StringIds
import app.subscription3.NoPlanSnackProvider

internal class DriverMenuEntry(private val context: Context) : NoPlanSnackProvider() {
    override val wording
        get() = Wording(
            no_plan_selected = context.getString(StringIds.driverMenuWording)
        )
}
