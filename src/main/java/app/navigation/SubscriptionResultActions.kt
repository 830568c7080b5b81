package app.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface SubscriptionResultActions {
    fun handleActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?)
}
