package app.navigation2

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface ExternalAppRouter : IntentNavigator {
    fun dial(activity: FragmentActivity, snackContainer: ViewGroup?, phone: String?, label: String?)
    fun sendSms(activity: FragmentActivity, snackContainer: ViewGroup?, phone: String?, label: String?)
    fun pickImage(activity: FragmentActivity, title: String, requestCode: Int)
}
