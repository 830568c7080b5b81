/*
 * Implements PaymentNavigator so that none of its card, bank account, subscription, wallet, order
 * or app-level screens start. Every override drops its arguments and calls
 * ThemeUtils.openMarketPageOrWarn(activity, null). No state is kept between calls, and nothing is
 * returned to the caller.
 */
package app.navigation.stubs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.PaymentNavigator
import kotlinx.datetime.LocalDateTime

class ActivityPaymentStub : PaymentNavigator {
    override fun startCreditCardGenerationActivity(activity: FragmentActivity, stored: Boolean, requestCode: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * resId and width are not resolved or measured, so an invalid resource id causes no lookup
     * failure here.
     */
    override fun startPaymentActivity(activity: FragmentActivity, resId: Int, width: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startAddCardActivity(
        activity: FragmentActivity,
        countingId: String?,
        purchasePosition: Int?,
        purchaseId: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * currency, iban and name are discarded without validation. They are not stored or passed to
     * ThemeUtils.
     */
    override fun startSubscriptionActivity(
        activity: FragmentActivity,
        currency: String,
        iban: String,
        name: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startBankAccountGenerationActivity(activity: FragmentActivity, requestCode: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startCardListActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startWalletActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startOrderActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * code and textResId are ignored, and a null textResId takes no separate path.
     */
    override fun startPaymentRecurrentActivity(activity: FragmentActivity, code: Int, textResId: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * startMainActivity, startSettingsActivity, startHelpActivity, startNotificationActivity,
     * startLoginActivity and startSignInActivity take only the activity and behave exactly like
     * the other overrides.
     */
    override fun startMainActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSettingsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startHelpActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startNotificationActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startLoginActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startSignInActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The data Uri is non-null by type but is still unused.
     */
    override fun startLinkActivity(activity: FragmentActivity, data: Uri) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * A null birthday is accepted and has no effect, since it is never read.
     */
    override fun startProductActivity(activity: FragmentActivity, birthday: LocalDateTime?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
