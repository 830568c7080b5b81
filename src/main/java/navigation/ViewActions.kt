package navigation

import androidx.fragment.app.FragmentActivity
import app.account.SubjectType
import app.model.Child

/**
 * The navigation of the sybebex info page (PostSybebexInfoFragmentV2 and its subclasses): the
 * pickers and information dialogs it opens. SybebexComponent builds it through ViewActionsFactory.
 */
interface ViewActions {
    fun showTagSelection(activity: FragmentActivity, tag: SubjectType?, customTag: String?)

    fun showPriceUnitSelection(activity: FragmentActivity)

    fun showChildCountPicker(activity: FragmentActivity, childCount: Int?, isEditing: Boolean)

    fun showChildPicker(activity: FragmentActivity)

    fun selectChild(activity: FragmentActivity, child: Child?)

    fun showDeclarationDesiredInfo(activity: FragmentActivity)
}
