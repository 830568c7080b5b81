/*
 * Declares how a mail contact panel is shown, bound, updated, refreshed and removed inside a host
 * ViewGroup. Every operation takes the same MailContactData, so one value built from platform
 * info, an optional role and a user id can be passed through the whole sequence.
 */
package app.navigation2

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator
import app.model.Role
import platform.PlatformInfo

interface MailContactNavigator : IntentNavigator {
    fun showMailContactDialog(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    fun hideMailContactDialog(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    /**
     * This is the only method whose container may be null, so implementations must cope with
     * binding before a host view exists.
     */
    fun bindMailContact(
        activity: FragmentActivity,
        container: ViewGroup?,
        mailContactData: MailContactData
    )

    fun unbindMailContact(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    fun showMailContactError(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    fun updateMailContact(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    fun refreshMailContact(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    fun dismissMailContact(
        activity: FragmentActivity,
        container: ViewGroup,
        mailContactData: MailContactData
    )

    /**
     * Role may be null, and equality compares all three fields.
     */
    data class MailContactData(
        val platformInfo: PlatformInfo,
        val role: Role?,
        val userId: Int
    )
}
