package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import intent.IntentNavigator

interface RoadNavigator : IntentNavigator {
    fun openRoadList(activity: FragmentActivity, id: Int, index: Int, count: Int)
    fun openRoads(activity: FragmentActivity, enabled: Boolean)
    fun openRoad(activity: FragmentActivity, id: Int)
    fun handleAction(activity: FragmentActivity, road: DialogAction.Route)
    fun openRoadDetails(activity: FragmentActivity, id: Int)
}
