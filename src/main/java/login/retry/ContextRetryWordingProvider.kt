/*
 * Supplies the retry-dialog wording from Android string resources, for the dialog builder in the
 * base class to use.
 */
package login.retry

import android.content.Context
import resources.R

class ContextRetryWordingProvider(private val appContext: Context) : RetryWordingProvider() {

    /**
     * This is a getter, not a stored value, so all six strings are looked up again from the
     * context on every read.
     */
    override val wording: Wording
        get() = Wording(
            titleText = appContext.getString(R.string.text_retry_with_np_title),
            subtitleTryWithFacebookText = appContext.getString(R.string.text_retry_with_np_try_with_facebook_subtitle),
            subtitleTryWithSmsText = appContext.getString(R.string.text_retry_with_np_try_with_sms_subtitle),
            subtitleTryWithAppleText = appContext.getString(R.string.text_retry_with_np_try_with_apple_subtitle),
            redirectText = appContext.getString(R.string.text_retry_with_np_redirect_text),
            closeText = appContext.getString(R.string.text_retry_with_np_later_text)
        )
}
