package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

interface ExternalMailActions {
    fun openContactMail(activity: FragmentActivity, snackLayout: ViewGroup)
}
