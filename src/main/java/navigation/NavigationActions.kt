package navigation

import androidx.fragment.app.FragmentActivity

/**
 * The navigation of the sybebex tutoring tag page (PostSybebexTagTutoringFragment): the custom
 * tag dialog. SybebexComponent builds it through NavigationActionsFactory.
 */
interface NavigationActions {
    fun shareTag(activity: FragmentActivity, customTag: String?)
}
