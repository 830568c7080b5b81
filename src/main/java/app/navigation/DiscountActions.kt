package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

interface DiscountActions {
    fun openDiscount(activity: FragmentActivity, url: String?)
    fun openAboutUrl(activity: FragmentActivity, container: ViewGroup?)
    fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?)
}
