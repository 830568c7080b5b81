package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

/**
 * Hands a screen's road to the navigation; the snackbar layout may be absent.
 */
interface NavigationCoordinator {
    fun navigate(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction)
}
