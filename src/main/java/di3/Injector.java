/*
 * Declares the injection entry points that ComponentImpl in InjectionComponents implements. A
 * screen passes itself to the matching method and has its members filled from that component's
 * provider graph.
 */
package di3;

import com.braredor.ui.ImageActionsDialog;
import com.braredor.ui.onboarding.OnboardingActivity;
import com.braredor.ui.onboarding.ProfileSocialFragment;
import com.braredor.ui.phoneverify.ActionPhoneVerifyActivity;
import com.braredor.ui.profile.EditProfileActivity;
import com.braredor.ui.profile.ProfileBasicFragment;
import com.braredor.ui.profile.ProfileDetailsFragment;
import com.braredor.ui.profile.ProfileRoleFragment;

public interface Injector {
    //类似槽函数，槽函数用于连接信号和对象方法，但是信号无处不在；
    //这里的对象方法，就是类似槽函数的入口
    void injectEditProfile(EditProfileActivity activity);

    void injectImageActions(ImageActionsDialog dialog);

    void injectOnboarding(OnboardingActivity activity);

    void injectProfileBasic(ProfileBasicFragment fragment);
    
    void injectProfileDetails(ProfileDetailsFragment fragment);

    void injectProfileRole(ProfileRoleFragment fragment);
    
    void injectProfileSocial(ProfileSocialFragment fragment);

    /**
     * Sets only the analytics tracker on the activity.
     */
    void injectActionPhoneVerify(ActionPhoneVerifyActivity activity);

    // The form the screens call: each overload hands on to the named method above.
    default void inject(ImageActionsDialog target) { injectImageActions(target); }
    /**
     * Implemented inline rather than through a helper. Unlike the others it sets no analytics
     * tracker, only the shared view model factory.
     */
    void injectKycPost(com.braredor.ui.kyc.KycPostActivity activity);

}
