/*
 * Relays the result of an SMS verification screen to an SSO listener. Attaching an activity starts
 * the terms screen through the profile navigator, and a later result with request code 977 becomes
 * either a token response or a loaded notice. Intents and log-out are ignored.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.auth.AuthToken
import app.auth.SsoType
import app.navigation2.ProfileNavigator
import com.braredor.manager.SSOListener

internal class SmsVerificationHandler(private val profileRouter: ProfileNavigator, private val callback: SSOListener) : ActivityResultHandler {

    override fun handleIntent(intent: Intent?) {
        // nothing to do
    }

    override fun attachActivity(activity: Activity) {
        // The cast throws if the attached activity is not a FragmentActivity.
        profileRouter.startTermsActivity(activity as FragmentActivity)
    }

    override fun logOut() {
        // nothing to do
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the SMS verification screen
        if (requestCode == 977) {
            val firebaseToken = data?.getStringExtra("result_sms_token")
            // A cancelled screen and a missing token both go to onLoaded, so the listener always
            // hears back for this request code.
            if (resultCode == Activity.RESULT_OK && firebaseToken != null) {
                callback.onResponse(AuthToken.FirebaseSmsToken(firebaseToken), SsoType.FirebaseSmsType)
            } else {
                callback.onLoaded(SsoType.FirebaseSmsType)
            }
        }
    }
}
