package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

interface PaymentActions {
    fun refreshUser(activity: FragmentActivity)
    fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?)
    fun openMain(activity: FragmentActivity)
}
