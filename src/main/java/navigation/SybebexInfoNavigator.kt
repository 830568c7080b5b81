package navigation

import androidx.fragment.app.FragmentActivity
import app.account.SubjectType
import app.model.Child
import app.navigation2.BabysittingNavigator
import app.navigation2.ChildNavigator
import app.navigation2.PlaceListNavigator
import app.navigation2.YoopalaNavigator

/**
 * The sybebex info page's navigation: the address list, the price unit and tag dialogs, the
 * child dialogs and the declaration (Yoopala) information for the parent.
 */
class SybebexInfoNavigator(
    private val placeListRouter: PlaceListNavigator,
    private val sybebexRouter: BabysittingNavigator,
    private val childRouter: ChildNavigator,
    private val yoopalaRouter: YoopalaNavigator,
) : ViewActions {

    override fun showTagSelection(activity: FragmentActivity, tag: SubjectType?, customTag: String?) =
        sybebexRouter.showTagAllDialog(activity, tag?.code, tag?.subject, customTag)

    override fun showPriceUnitSelection(activity: FragmentActivity) = sybebexRouter.showPriceUnitDialog(activity)

    // The page's address click: the address list, for a result, with the current start address.
    override fun showChildCountPicker(activity: FragmentActivity, childCount: Int?, isEditing: Boolean) =
        placeListRouter.startPlaceListWithSelection(activity, isEditing, childCount)

    override fun showChildPicker(activity: FragmentActivity) = childRouter.showEmptyPostChild(activity)

    override fun selectChild(activity: FragmentActivity, child: Child?) {
        child?.let { childRouter.showPostChild(activity, it) }
    }

    override fun showDeclarationDesiredInfo(activity: FragmentActivity) = yoopalaRouter.showPaDialog(activity)
}
