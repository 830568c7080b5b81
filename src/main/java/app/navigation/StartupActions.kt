package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

interface StartupActions {
    fun checkCreditCard(activity: FragmentActivity)
    fun finishIfInstalled(activity: FragmentActivity, rootLayout: ViewGroup)
}
