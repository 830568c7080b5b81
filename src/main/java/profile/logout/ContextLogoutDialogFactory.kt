/*
 * Supplies the logout dialog texts from Android string resources, so the shared factory can build
 * the dialog without a Context of its own.
 */
package profile.logout

import android.content.Context
import app.res3.ResourceIds

class ContextLogoutDialogFactory(private val appContext: Context): LogoutDialogFactory() {
    /**
     * Strings are read on every call. Wording is positional, so title, subtitle, confirm and close
     * must stay in this order or the buttons get the wrong labels.
     */
    override fun getWording(): Wording {
        val title = appContext.getString(ResourceIds.logoutTitle)
        val subtitle = appContext.getString(ResourceIds.logoutSubtitle)
        val logout = appContext.getString(ResourceIds.logoutConfirm)
        val close = appContext.getString(ResourceIds.logoutClose)
        return Wording(title, subtitle, logout, close)
    }
}
