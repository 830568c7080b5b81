package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface YoopalaNavigator : IntentNavigator {
    fun showPaDialog(act: FragmentActivity)
    fun showBabysitterDialog(act: FragmentActivity)
}
