/*
 * Declares profile and account navigation as abstract start methods on the host FragmentActivity,
 * plus default methods that forward to them under other names. The nested ShareChannel enum lists
 * three channels and is the argument type of startSocialLoginActivity. ProfileNavigatorDefaults
 * applies a mask-selected null request code before calling startEditProfileActivity, and rejects
 * calls whose last argument is non-null.
 */
package app.navigation2;

import app.model.Picture;

import app.dialog7.DialogAction.PictureImportantBSDialog2;
import app.dialog7.DialogAction.PictureImportantPADialog2;

import intent.ActivityNavigator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface ProfileNavigator extends ActivityNavigator {
    void startProfileActivity(androidx.fragment.app.FragmentActivity activity);

    void startRegisterActivity(androidx.fragment.app.FragmentActivity activity);

    void startTermsActivity(androidx.fragment.app.FragmentActivity activity);

    void startPrivacyActivity(androidx.fragment.app.FragmentActivity activity);

    void startVerifyActivity(androidx.fragment.app.FragmentActivity activity);

    void startSignUpActivity(androidx.fragment.app.FragmentActivity activity, String email, boolean resend, boolean updatePlan);

    void startOnboardingActivity(androidx.fragment.app.FragmentActivity activity, boolean disableSkip);

    void startAccountActivity(androidx.fragment.app.FragmentActivity activity);

    void startShareActivity(androidx.fragment.app.FragmentActivity activity, Picture picture, boolean lock);

    /**
     * requestCode may be null; the default startEditProfile always passes null.
     */
    void startEditProfileActivity(androidx.fragment.app.FragmentActivity activity, Integer requestCode);

    // The name the deep-link resolver opens the profile editor by.
    default void startEditProfile(androidx.fragment.app.FragmentActivity activity) { startEditProfileActivity(activity, null); }

    // The names InstalledNavigator calls the sign-up and onboarding screens by.
    default void startProfileEdition(androidx.fragment.app.FragmentActivity activity, String facebookId, boolean isPhoneVerified, boolean hasRedirect) { startSignUpActivity(activity, facebookId, isPhoneVerified, hasRedirect); }

    /**
     * Forwards hasRedirect as the disableSkip flag of startOnboardingActivity.
     */
    default void startProfile(androidx.fragment.app.FragmentActivity activity, boolean hasRedirect) { startOnboardingActivity(activity, hasRedirect); }

    void startChangePasswordActivity(androidx.fragment.app.FragmentActivity activity);

    void startPinActivity(androidx.fragment.app.FragmentActivity activity, boolean force);

    void startNotificationsActivity(androidx.fragment.app.FragmentActivity activity);

    void startFaqActivity(androidx.fragment.app.FragmentActivity activity);

    void startSocialLoginActivity(androidx.fragment.app.FragmentActivity activity, ShareChannel source);

    void startCardDetailActivity(androidx.fragment.app.FragmentActivity activity, PictureImportantBSDialog2 card);

    void startCheckoutActivity(androidx.fragment.app.FragmentActivity activity, PictureImportantPADialog2 checkout);

    /**
     * Declaration order FACEBOOK, SMS, APPLE fixes each constant's ordinal, so reordering changes
     * ordinal values and the order getEntries reports.
     */
    public static enum ShareChannel {
        FACEBOOK,
        SMS,
        APPLE;

        /**
         * Built once at class initialisation from values(); getEntries hands back this same
         * instance on every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ShareChannel> getEntries() {
            return $ENTRIES;
        }
    }

    public static abstract class ProfileNavigatorDefaults {
        /**
         * Bit 2 stands for requestCode: mask 2 with requestCode 3 forwards null, mask 0 forwards
         * 3.
         */
        public static void withDefaultEditProfile(ProfileNavigator profileNavigator, androidx.fragment.app.FragmentActivity activity, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startEditProfileActivity");
            }
            if ((mask & 2) != 0) {
                requestCode = null;
            }
            profileNavigator.startEditProfileActivity(activity, requestCode);
        }
    }
}
