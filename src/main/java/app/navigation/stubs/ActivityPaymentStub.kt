package app.navigation.stubs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.PaymentNavigator
import date.Birthday

/**
 * No payment, card or bank screen opens. Each method hands only the activity, with null, to
 * ThemeUtils.openMarketPageOrWarn.
 */
class ActivityPaymentStub : PaymentNavigator {
    override fun openPaymentActivity(activity: FragmentActivity, stored: Boolean, requestCode: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * resId is never resolved and width is never read, so no error text is shown from them.
     */
    override fun showAddCardError(activity: FragmentActivity, resId: Int, width: Int?) {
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
     * currency, iban and name are neither validated nor kept, so empty values are accepted.
     */
    override fun startBankAccountGenerationActivity(
        activity: FragmentActivity,
        currency: String,
        iban: String,
        name: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startBankCardGenerationActivity(activity: FragmentActivity, requestCode: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPaymentActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPaymentRecurrentActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPaymentTesterActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * code and textResId are ignored, so every payment error leads to the same outcome.
     */
    override fun showPaymentError(activity: FragmentActivity, code: Int, textResId: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startAddCardActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startCreditCardGenerationActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startGesturelessPurposeActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startManagedCardListActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPreAuthorizedCardActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startPaymentMethodsActivity(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The redirect uri is not parsed; whatever it holds, the result is the same.
     */
    override fun handlePaymentRedirect(activity: FragmentActivity, data: Uri) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun startBirthdayActivity(activity: FragmentActivity, birthday: Birthday?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
