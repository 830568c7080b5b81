/*
 * Maps main-route actions onto the generation, child, Yoopala and place-list routers. Each method
 * makes a single router call. Only subject generation and child opening look at their input first.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.account.SubjectType
import app.model.Child
import app.navigation2.ChildNavigator
import app.navigation2.GenerationRouter
import app.navigation2.PlaceListNavigator
import app.navigation2.YoopalaRouter

class MainRouteNavigator(
    private val addressRouter: PlaceListNavigator,
    private val generationRouter: GenerationRouter,
    private val childRouter: ChildNavigator,
    private val yoopalaRouter: YoopalaRouter,
) : MainRouteActions {

    override fun openGeneration(activity: FragmentActivity) {
        generationRouter.startGeneration(activity)
    }

    override fun openSubjectGeneration(activity: FragmentActivity, subjectType: SubjectType?, localeCode: String?) {
        // A null subjectType sends both code and label as null, while localeCode passes through as
        // given.
        generationRouter.startSubjectGeneration(
            activity = activity,
            code = subjectType?.code,
            label = subjectType?.label,
            localeCode = localeCode
        )
    }

    override fun openNewChild(activity: FragmentActivity) {
        childRouter.showEmptyPostChild(activity)
    }

    override fun openChild(activity: FragmentActivity, child: Child?) {
        // A null child falls back to the empty post-child screen, the same one openNewChild shows.
        child?.also {
            childRouter.showPostChild(activity, it)
        } ?: run {
            childRouter.showEmptyPostChild(activity)
        }
    }

    override fun openYoopala(activity: FragmentActivity) {
        yoopalaRouter.startYoopala(activity)
    }

    override fun openPlaceList(activity: FragmentActivity, placeType: Int?, animate: Boolean) {
        // The argument order differs from the router's, which takes animate before placeType.
        addressRouter.startPlaceListWithSelection(activity, animate, placeType)
    }
}
