package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface BabysittingNavigator : IntentNavigator {
    fun openPostSybebex(activity: FragmentActivity, requestCode: Int?)
    fun showPriceUnitDialog(activity: FragmentActivity)
    fun showTagAllDialog(activity: FragmentActivity, priceUnit: Int?, priceHour: String?, priceDay: String?)
    fun showTagCustomDialog(activity: FragmentActivity, tag: String?)
    fun openEditSybebex(activity: FragmentActivity, id: Int, babysitterId: Int?, requestCode: Int?)
    fun openDuplicateSybebex(activity: FragmentActivity, id: Int, babysitterId: Int?, requestCode: Int?)
}
