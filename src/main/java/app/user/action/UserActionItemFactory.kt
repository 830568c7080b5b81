/*
 * Decides which favorite button, if any, a user details screen shows for a user, and in what
 * state. An item is produced only for a Babysitter role, a user whose charterId differs from
 * parentCharterId, a non-null action, and an action that resolves to Add or Favorite; every other
 * case gives null. Add shows only the add button and Favorite only the remove button, each driven
 * by its own UIStatus and labelled by the abstract text getters.
 */
package app.user.action

import app.account.ListAction
import app.account.RoleType
import account.ListActionResolver
import app.model.CommunityAction
import app.model.Role
import app.model.User
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.AppConfig.AddFavoriteParam
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class UserActionItemFactory {

    fun createUserItem(user: User,
                       parentCharterId : Int?,
                       role : Role?,
                       action : CommunityAction?,
                       addStatus : UIStatus?,
                       removeStatus : UIStatus?) : UserDetailsActionItem? {

        // Unknown and Parent roles return null here; the Babysitter branch is empty, so it falls
        // through to the checks below.
        when (RoleType.fromRole(role)) {
            RoleType.Unknown -> {
                return null
            }
            RoleType.Parent -> return null
            RoleType.Babysitter -> {
            }
        }
        // Returns null when parentCharterId equals the user's charterId; otherwise a non-null
        // action is needed to go on.
        return if (parentCharterId == user.charterId) null else {
            when (action) {
                null -> null
                else -> {
                    // Both parameter sets are built before the action is resolved and are put on
                    // either item, so the hidden button still carries its params. A null
                    // parentCharterId is sent as userId 0, and the two sets use different expand
                    // values.
                    val addButtonParams = AddFavoriteParam(
                        userId = parentCharterId ?: 0,
                        babysitterId = user.id,
                        expand = AppConfig.phoneVerifyExpand)
                    val removeButtonParams = RemoveFavoriteParam(
                        userId = parentCharterId?:0,
                        babysitterId = user.id,
                        expand = AppConfig.phoneVerifyExpandAlt)
                    // A resolver result of null or ListAction.Null gives no item, the same as a
                    // null action.
                    when (ListActionResolver.findListAction(action)) {
                        null, ListAction.Null -> null
                        ListAction.Add -> {
                            // The label is cleared while the request is LOADING or after SUCCESS.
                            // For any other status, null included, it shows getPrimaryText(). For
                            // example, a null addStatus gives the primary text, and both
                            // indicators come from visibilityOf(false).
                            val addButtonText = when (addStatus){
                                UIStatus.LOADING, UIStatus.SUCCESS -> ""
                                else -> getPrimaryText()
                            }
                            // Progress follows LOADING and the tick follows SUCCESS, so at most
                            // one of them is driven by visibilityOf(true) at a time.
                            val addButtonProgressDisplay = visibilityOf(addStatus == UIStatus.LOADING)
                            val addButtonTickDisplay = visibilityOf(addStatus == UIStatus.SUCCESS)
                            // In the Add item only the add button is VISIBLE; the remove side is
                            // HIDDEN, disabled and has an empty label.
                            UserDetailsActionItem(
                                addButtonDisplay = Display.VISIBLE,
                                // the button stays disabled while its progress or tick is shown
                                isAddButtonEnabled = addButtonProgressDisplay != Display.VISIBLE && addButtonTickDisplay != Display.VISIBLE,
                                addButtonText = addButtonText,
                                addButtonProgressDisplay = addButtonProgressDisplay,
                                addButtonTickDisplay = addButtonTickDisplay,
                                addButtonParams = addButtonParams,
                                removeButtonDisplay = Display.HIDDEN,
                                isRemoveButtonEnabled = false,
                                removeButtonText = "",
                                removeButtonProgressDisplay = Display.HIDDEN,
                                removeButtonTickDisplay = Display.HIDDEN,
                                removeButtonParams = removeButtonParams)
                        }
                        // Favorite mirrors Add, using removeStatus and getSecondaryText(): the
                        // remove button is VISIBLE and enabled only while neither its progress nor
                        // its tick is VISIBLE, and the whole add side is HIDDEN, disabled and
                        // blank.
                        ListAction.Favorite -> {
                            val removeButtonText = when (removeStatus){
                                UIStatus.LOADING, UIStatus.SUCCESS -> ""
                                else -> getSecondaryText()
                            }
                            val removeButtonProgressDisplay = visibilityOf(removeStatus == UIStatus.LOADING)
                            val removeButtonTickDisplay = visibilityOf(removeStatus == UIStatus.SUCCESS)
                            UserDetailsActionItem(
                                addButtonDisplay = Display.HIDDEN,
                                isAddButtonEnabled = false,
                                addButtonText = "",
                                addButtonProgressDisplay = Display.HIDDEN,
                                addButtonTickDisplay = Display.HIDDEN,
                                addButtonParams = addButtonParams,
                                removeButtonDisplay = Display.VISIBLE,
                                isRemoveButtonEnabled = removeButtonProgressDisplay != Display.VISIBLE && removeButtonTickDisplay != Display.VISIBLE,
                                removeButtonText = removeButtonText,
                                removeButtonProgressDisplay = removeButtonProgressDisplay,
                                removeButtonTickDisplay = removeButtonTickDisplay,
                                removeButtonParams = removeButtonParams)
                        }
                    }
                }
            }
        }
    }

    /**
     * The add button label for the Add case; getSecondaryText() gives the remove button label for
     * the Favorite case.
     */
    abstract fun getPrimaryText() : String
    abstract fun getSecondaryText() : String


}
