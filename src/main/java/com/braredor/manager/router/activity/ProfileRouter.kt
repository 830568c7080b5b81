/*
 * Implements ProfileNavigator by turning each call into either an Activity launch or a dialog
 * shown on the given activity's support FragmentManager. Most methods follow one pattern: build
 * the DialogFragment, open a transaction, remove any fragment already registered under that
 * method's tag, put the step on the back stack, and let DialogFragment.show commit it. The class
 * keeps no state. The only link between methods is the "loading" tag: startFaqActivity shows a
 * LoadingDialog under it, and startProfileActivity looks it up to dismiss that dialog. Launches
 * that pass a request code report back through the calling activity's onActivityResult.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.model.Picture
import app.navigation2.ProfileNavigator
import com.braredor.ui.ImageActionsDialog
import com.braredor.ui.LoadingDialog
import com.braredor.ui.dialog.PictureImportantBSDialog
import com.braredor.ui.dialog.PictureImportantPADialog
import com.braredor.ui.dialog.ProfileAlreadyExistEmailDialog
import com.braredor.ui.dialog.ProfileAlreadyExistFacebookDialog
import com.braredor.ui.dialog.ProfileAlreadyExistPhoneDialog
import com.braredor.ui.dialog.ProfileDeleteImpossibleDialog
import com.braredor.ui.dialog.ProfileDeleteWantedDialog
import com.braredor.ui.dialog.ProfileDuplicateDialog
import com.braredor.ui.dialog.ProfileInfoLockedDialog
import com.braredor.ui.dialog.ProfileLogoutDialog
import com.braredor.ui.dialog.ProfileSwitchIdDialog
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.phoneverify.ActionPhoneVerifyActivity
import com.braredor.ui.profile.EditProfileActivity

class ProfileRouter : ProfileNavigator {
    /**
     * Shows PictureImportantPADialog, built from road, under the tag "important_picture_pa", and
     * the dialog methods below repeat the same steps. Reordering is allowed so the remove and the
     * add can be optimized together. An older fragment found under the same tag is removed in this
     * same transaction, so repeated calls replace the dialog instead of stacking copies. Because
     * remove and add share one back stack entry, Back or dismiss undoes them together.
     */
    override fun startCheckoutActivity(activity: FragmentActivity, road: DialogAction.PictureImportantPADialog2) {
        val fragment = PictureImportantPADialog.create(road)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("important_picture_pa")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        // show adds the fragment to the transaction and commits it with a plain commit. This must
        // run before the activity saves its instance state, or the FragmentManager throws
        // IllegalStateException.
        fragment.show(transaction, "important_picture_pa")
    }

    /**
     * The steps match the method above, but this tag differs from the PA one. Neither call removes
     * the other's dialog, so both can be up at once.
     */
    override fun startCardDetailActivity(activity: FragmentActivity, road: DialogAction.PictureImportantBSDialog2) {
        val fragment = PictureImportantBSDialog.create(road)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("important_picture_bs")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "important_picture_bs")
    }

    // Removes the loading dialog if it is shown.
    override fun startProfileActivity(activity: FragmentActivity) {
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // The tag must match the one startFaqActivity shows LoadingDialog under. Dismissing it
        // also pops the back stack entry it was shown with.
        (supportFragmentManager.findFragmentByTag("loading") as? DialogFragment)?.dismissAllowingStateLoss()
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows ProfileDeleteWantedDialog. A second call while it is up replaces the first instance
     * rather than adding another.
     */
    override fun startRegisterActivity(activity: FragmentActivity) {
        val fragment = ProfileDeleteWantedDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("user_want_to_delete")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "user_want_to_delete")
    }

    override fun startTermsActivity(activity: FragmentActivity) {
        // The result arrives in this activity's onActivityResult with request code 977, so the
        // handler there must check for that same number.
        activity.startActivityForResult(Intent(activity, ActionPhoneVerifyActivity::class.java), 977)
    }

    /**
     * Shows ProfileSwitchIdDialog under "switch_id", with one instance at a time.
     */
    override fun startPrivacyActivity(activity: FragmentActivity) {
        val fragment = ProfileSwitchIdDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("switch_id")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "switch_id")
    }

    /**
     * Shows ProfileLogoutDialog under "logout", replacing any earlier one.
     */
    override fun startVerifyActivity(activity: FragmentActivity) {
        val fragment = ProfileLogoutDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("logout")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "logout")
    }

    /**
     * facebookId may be null. It and both flags are wrapped unchanged into an
     * EmailAlreadyExistRedirectDialog action that the dialog receives.
     */
    override fun startSignUpActivity(activity: FragmentActivity, facebookId: String?, isPhoneVerified: Boolean, hasRedirect: Boolean) {
        val fragment = ProfileAlreadyExistEmailDialog.create(DialogAction.EmailAlreadyExistRedirectDialog(facebookId, isPhoneVerified, hasRedirect))
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("email_already_exist_redirect")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "email_already_exist_redirect")
    }

    /**
     * hasRedirect is the only input and is wrapped into a PhoneAlreadyExistRedirectDialog action.
     * The tag differs from the email variant, so the two dialogs do not replace each other.
     */
    override fun startOnboardingActivity(activity: FragmentActivity, hasRedirect: Boolean) {
        val fragment = ProfileAlreadyExistPhoneDialog.create(DialogAction.PhoneAlreadyExistRedirectDialog(hasRedirect))
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("phone_already_exist_redirect")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "phone_already_exist_redirect")
    }

    /**
     * Shows ProfileDeleteImpossibleDialog under its own tag, so it does not remove the
     * "user_want_to_delete" dialog.
     */
    override fun startAccountActivity(activity: FragmentActivity) {
        val fragment = ProfileDeleteImpossibleDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("user_impossible_to_delete")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "user_impossible_to_delete")
    }

    /**
     * picture and deleteAllowed go straight to ImageActionsDialog.newInstance. The "action_image"
     * tag keeps at most one such dialog after each call.
     */
    override fun startShareActivity(activity: FragmentActivity, picture: Picture, deleteAllowed: Boolean) {
        val fragment = ImageActionsDialog.newInstance(picture, deleteAllowed)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("action_image")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "action_image")
    }

    /**
     * With a non-null requestCode such as 5, the Activity is started with startActivityForResult
     * and its result comes back with code 5. With null, the let block is skipped and the elvis
     * runs a plain startActivity, so no result is delivered. The elvis never fires after a launch,
     * because startActivityForResult returns Unit, not null.
     */
    override fun startEditProfileActivity(activity: FragmentActivity, requestCode: Int?) =
            with(Intent(activity, EditProfileActivity::class.java)) {
                requestCode?.let {
                    activity.startActivityForResult(this, requestCode)
                } ?: activity.startActivity(this)
            }

    /**
     * Shows ProfileInfoLockedDialog under "info_locked", replacing an earlier instance.
     */
    override fun startChangePasswordActivity(activity: FragmentActivity) {
        val fragment = ProfileInfoLockedDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("info_locked")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "info_locked")
    }

    /**
     * When clearTask is true, the current task is wiped and OnboardingActivity becomes its root,
     * so Back cannot return to earlier screens. When false, it is pushed on top of the existing
     * stack. CLEAR_TASK only takes effect together with NEW_TASK, which is why both are set.
     */
    override fun startPinActivity(activity: FragmentActivity, clearTask: Boolean) {
        Intent(activity, OnboardingActivity::class.java).apply {
            if (clearTask) flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }.let { activity.startActivity(it) }
    }

    /**
     * Shows ProfileAlreadyExistFacebookDialog with no arguments under its own redirect tag.
     */
    override fun startNotificationsActivity(activity: FragmentActivity) {
        val fragment = ProfileAlreadyExistFacebookDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("facebook_already_exist_redirect")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "facebook_already_exist_redirect")
    }

    /**
     * The "loading" tag ties this method to startProfileActivity, which dismisses the dialog by
     * that tag. Calling this twice still leaves only one LoadingDialog, because the older one is
     * removed first.
     */
    override fun startFaqActivity(activity: FragmentActivity) {
        val fragment = LoadingDialog.create()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("loading")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "loading")
    }

    /**
     * Because the when is used as an expression, it must cover every ShareChannel, so adding a
     * channel fails to compile until it is mapped here. For example, SMS becomes DuplicateFromSMS,
     * and that dialog is shown under "duplicate_user".
     */
    override fun startSocialLoginActivity(activity: FragmentActivity, type: ProfileNavigator.ShareChannel) {
        val action = when (type) {
            ProfileNavigator.ShareChannel.FACEBOOK -> DialogAction.DuplicateFromRoad.DuplicateFromFacebook
            ProfileNavigator.ShareChannel.SMS -> DialogAction.DuplicateFromRoad.DuplicateFromSMS
            ProfileNavigator.ShareChannel.APPLE -> DialogAction.DuplicateFromRoad.DuplicateFromApple
        }
        val fragment = ProfileDuplicateDialog.create(action)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("duplicate_user")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "duplicate_user")
    }
}
