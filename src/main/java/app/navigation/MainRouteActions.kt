package app.navigation

import androidx.fragment.app.FragmentActivity
import app.account.SubjectType
import app.model.Child

interface MainRouteActions {
    fun openGeneration(activity: FragmentActivity)
    fun openSubjectGeneration(activity: FragmentActivity, subjectType: SubjectType?, localeCode: String?)
    fun openNewChild(activity: FragmentActivity)
    fun openChild(activity: FragmentActivity, child: Child?)
    fun openYoopala(activity: FragmentActivity)
    fun openPlaceList(activity: FragmentActivity, placeType: Int?, animate: Boolean)
}
