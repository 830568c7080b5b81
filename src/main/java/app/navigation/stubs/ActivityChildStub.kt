/*
 * Implements ChildNavigator without opening any child screen or dialog. Each of its five overrides
 * ignores every argument except the activity and passes that activity, with null, to
 * ThemeUtils.openMarketPageOrWarn. The class keeps no state, so calls may come in any order and
 * any number of times.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.model.Child
import app.navigation2.ChildNavigator
import kotlinx.datetime.LocalDateTime

class ActivityChildStub : ChildNavigator {
    override fun showEmptyPostChild(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * id, name, birthday, index and label may all be null. None of them is read, so null input
     * changes nothing.
     */
    override fun showChildActionsDialog(
        activity: FragmentActivity,
        id: Int?,
        name: String?,
        birthday: LocalDateTime?,
        index: Int?,
        label: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showChildActions(activity: FragmentActivity, child: Child) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showPostChildDialog(
        activity: FragmentActivity,
        id: Int?,
        name: String?,
        birthday: LocalDateTime?,
        index: Int?,
        label: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showPostChild(activity: FragmentActivity, child: Child) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
