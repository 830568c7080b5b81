package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Screen hits for payment flows. A dialog's name extends its parent's path:
 * "payment.information.bank_account" plus ".dialog_currency" names that screen's currency dialog.
 */
sealed class PaymentAnalyticsScreen(override val name: String) : Analytics {

    object PaymentSybebexScreen : PaymentAnalyticsScreen("payment.sybebex")
    object PaymentSybebexRecurrentDetailsScreen : PaymentAnalyticsScreen("payment.sybebex.recurrent_details")

    object PaymentBankAccountScreen : PaymentAnalyticsScreen("payment.information.bank_account")
    object PaymentBankAccountConfirmationDialogScreen : PaymentAnalyticsScreen("payment.information.bank_account.dialog_confirmation")
    object PaymentBankAccountCurrencyDialogScreen : PaymentAnalyticsScreen("payment.information.bank_account.dialog_currency")
    object PaymentBankAccountSuppressDialogScreen : PaymentAnalyticsScreen("payment.information.bank_account.dialog_suppress")

    object PaymentChargeWaitBsDialogScreen : PaymentAnalyticsScreen("payment.dialog_charge_wait.bs")
    object PaymentChargeWaitPaDialogScreen : PaymentAnalyticsScreen("payment.dialog_charge_wait.pa")

    object PaymentCreditCardScreen : PaymentAnalyticsScreen("payment.information.credit_card")
    object PaymentCantPayAddCreditCardDialogScreen : PaymentAnalyticsScreen("payment.dialog_cant_pay_add_credit_card")
    object PaymentCantPayNotStartedDialogScreen : PaymentAnalyticsScreen("payment.dialog_cant_pay_not_started")
    object PaymentCreditCardDeleteDialogScreen : PaymentAnalyticsScreen("payment.dialog_credit_card_delete")
    object PaymentCreditCardHomeDialogScreen : PaymentAnalyticsScreen("payment.dialog_credit_card_home")
    object PaymentCreditCardModifyDialogScreen : PaymentAnalyticsScreen("payment.dialog_credit_card_modify")
    object PaymentCreditCardObsoleteDialogScreen : PaymentAnalyticsScreen("payment.dialog_credit_card_obsolete")

    object PaymentEditPayDaysDialogScreen : PaymentAnalyticsScreen("payment.dialog_edit_pay_days")

    /**
     * These are set in the base class, so no payment screen can carry metadata or a user. Carrying
     * either would need a constructor parameter, as the event classes have for metadata.
     */
    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "PaymentAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    /**
     * The empty companion lets extension members be declared on PaymentAnalyticsScreen.Companion.
     */
    companion object
}
