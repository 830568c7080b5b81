/*
 * Routes payment navigation requests from the PaymentNavigator interface either to a full-screen
 * activity or to a dialog fragment on the caller's supportFragmentManager. The router holds no
 * fields, so each method builds its intent or dialog afresh from the FragmentActivity it is
 * passed. Dialog routes first remove a dialog found under the same tag, in the same transaction
 * that adds the new one, so repeated calls do not stack copies. Activity routes that take a
 * nullable request code start for a result only when that code is given.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.navigation2.PaymentNavigator
import com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationActivity
import com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivity
import com.braredor.feature.payment.payment.post.PaymentPostActivity
import com.braredor.ui.dialog.CantPayAddCreditCardDialog
import com.braredor.ui.dialog.CantPayNotStartedDialog
import com.braredor.ui.dialog.ChargeWaitBSDialog
import com.braredor.ui.dialog.ChargeWaitPADialog
import com.braredor.ui.dialog.ConfirmBankAccountDialog
import com.braredor.ui.dialog.CreditCardDeleteDialog
import com.braredor.ui.dialog.CreditCardHomeDialog
import com.braredor.ui.dialog.CreditCardModifyDialog
import com.braredor.ui.dialog.CreditCardObsoleteDialog
import com.braredor.ui.dialog.CurrencyBankAccountDialog
import com.braredor.ui.dialog.EditPayDaysDialog
import com.braredor.ui.dialog.SuppressBankAccountDialog
import com.braredor.ui.payment.recurrent.PaymentRecurrentActivity
import data.util.DateConversions
import kotlinx.datetime.LocalDateTime

/**
 * Dialog methods build ft with setReorderingAllowed, an optional remove and addToBackStack, then pass ft to show; activity methods
 * choose between a plain start and a start for a result.
 */
class PaymentRouter : PaymentNavigator {
    /**
     * Shows a CreditCardModifyDialog built from userId, resid and colMax; all three are nullable
     * and passed to create unchanged.
     */
    override fun startAddCardActivity(activity: FragmentActivity, userId: String?, resid: Int?, colMax: String?) {
        CreditCardModifyDialog
            .create(userId, resid, colMax)
            .also { d ->
                val fm = activity.supportFragmentManager
                // The remove of the previous dialog and the add done by show both belong to this
                // one transaction, so popping its back stack entry reverses both together.
                val ft = fm.beginTransaction().apply {
                    // Lets the FragmentManager reorder and merge the operations inside this
                    // transaction, such as the remove of an old dialog and the add of the new one.
                    setReorderingAllowed(true)
                    // The also block runs only when findFragmentByTag returns non-null; on null, ft goes on
                    // to addToBackStack with no remove call.
                    fm.findFragmentByTag("credit_card_modify")
                        ?.also { eq ->
                            remove(eq)
                        }
                    // A null name still records the transaction on the back stack, so popping the
                    // back stack undoes the whole transaction.
                    addToBackStack(null)
                }
                // The tag here must stay identical to the string given to findFragmentByTag above; every dialog
                // method below keeps the same pairing of lookup tag and show tag.
                d.show(ft, "credit_card_modify")
            }
    }

    /**
     * bg doubles as the request code. With bg = 7 the activity starts for a result, and the caller
     * later receives requestCode 7 in onActivityResult; with bg = null it starts with no result
     * expected.
     */
    override fun startBankAccountGenerationActivity(activity: FragmentActivity, bg: Int?) {
        BankAccountGenerationActivity.createIntent(activity)
           .let { i ->
                if (bg != null) {
                    activity.startActivityForResult(i, bg)
                } else {
                    activity.startActivity(i)
                }
           }
    }

    /**
     * Uses the same request-code choice as the bank-account route, here for PaymentPostActivity
     * opened for the given userId.
     */
    override fun startPaymentActivity(activity: FragmentActivity, userId: Int, bg: Int?) {
        PaymentPostActivity.newIntent(activity, userId)
           .let { i ->
                if (bg != null) {
                    activity.startActivityForResult(i, bg)
                } else {
                    activity.startActivity(i)
                }
           }
    }

    /**
     * Shows a ConfirmBankAccountDialog for the given currency and iban, where resid may be null.
     * It uses the same remove-then-add transaction, keyed by the confirm_bank_account tag.
     */
    override fun startSubscriptionActivity(activity: FragmentActivity, currency: String, iban: String, resid: String?) {
        ConfirmBankAccountDialog
            .create(currency, iban, resid)
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("confirm_bank_account")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                // DialogFragment.show commits ft itself, so ft must not be committed earlier; a
                // second commit of the same transaction throws.
                d.show(ft, "confirm_bank_account")
            }
    }

    /**
     * Shows an EditPayDaysDialog, which create builds with no arguments, under the edit_pay_days
     * tag.
     */
    override fun startSignInActivity(activity: FragmentActivity) {
        EditPayDaysDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("edit_pay_days")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "edit_pay_days")
            }
    }

    /**
     * from is handed to PaymentRecurrentActivity.createIntent, and bg again selects between a
     * start for a result and a plain start.
     */
    override fun startPaymentRecurrentActivity(activity: FragmentActivity, from: Int, bg: Int?) {
        PaymentRecurrentActivity
            .createIntent(activity, from)
            .let {i ->
                if (bg != null) {
                    activity.startActivityForResult(i, bg)
                } else {
                    // Passing null as the options Bundle starts the activity the same way as the
                    // one-argument startActivity used by the other routes.
                    activity.startActivity(i, null)
                }
           }
    }

    /**
     * Shows a CurrencyBankAccountDialog obtained from newInstance rather than create, under the
     * currency_select tag.
     */
    override fun startCardListActivity(activity: FragmentActivity) {
        CurrencyBankAccountDialog
            .newInstance()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("currency_select")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "currency_select")
            }
    }

    /**
     * Shows a CreditCardObsoleteDialog under the credit_card_obsolete tag.
     */
    override fun startWalletActivity(activity: FragmentActivity) {
        CreditCardObsoleteDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("credit_card_obsolete")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "credit_card_obsolete")
            }
    }

    /**
     * Opens PaymentPostActivity with data as its intent data URI and no extras. Unlike
     * startPaymentActivity, this route never asks for a result.
     */
    override fun startLinkActivity(activity: FragmentActivity, data: Uri) {
        Intent(activity, PaymentPostActivity::class.java)
            .apply { setData(data) }
            .also { activity.startActivity(it) }
    }

    /**
     * Shows a CantPayNotStartedDialog under the cant_pay_not_started tag.
     */
    override fun startOrderActivity(activity: FragmentActivity) {
        CantPayNotStartedDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("cant_pay_not_started")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "cant_pay_not_started")
            }
    }

    /**
     * Shows a ChargeWaitPADialog under the charge_wait_pa tag.
     */
    override fun startSettingsActivity(activity: FragmentActivity) {
        ChargeWaitPADialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("charge_wait_pa")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "charge_wait_pa")
            }
    }

    /**
     * Shows a CantPayAddCreditCardDialog under the cant_pay_add_credit_card tag.
     */
    override fun startHelpActivity(activity: FragmentActivity) {
        CantPayAddCreditCardDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("cant_pay_add_credit_card")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "cant_pay_add_credit_card")
            }
    }

    /**
     * Shows a SuppressBankAccountDialog under the suppress_bank_account tag.
     */
    override fun startNotificationActivity(activity: FragmentActivity) {
        SuppressBankAccountDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("suppress_bank_account")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "suppress_bank_account")
            }
    }

    override fun startProductActivity(activity: FragmentActivity, date: LocalDateTime?) {
        // A null date reaches create as null without calling DateConversions. A non-null
        // LocalDateTime is first converted by DateConversions.toDate.
        ChargeWaitBSDialog.
            create(date?.let { DateConversions.toDate(it) })
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("charge_wait_bs")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "charge_wait_bs")
            }
    }

    /**
     * log serves as the request code here: a non-null log starts CreditCardGenerationActivity for
     * a result, and null starts it plainly.
     */
    override fun startCreditCardGenerationActivity(activity: FragmentActivity, data: Boolean, log: Int?) {
        CreditCardGenerationActivity.Launcher
            .newIntent(activity)
            .let { i ->
                if (log != null) {
                    activity.startActivityForResult(i, log)
                } else {
                    activity.startActivity(i)
                }
            }
    }

    /**
     * Shows a CreditCardHomeDialog under the credit_card_home tag.
     */
    override fun startLoginActivity(activity: FragmentActivity) {
        CreditCardHomeDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("credit_card_home")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                d.show(ft, "credit_card_home")
            }
    }

    /**
     * Shows a CreditCardDeleteDialog under the credit_card_delete tag.
     */
    override fun startMainActivity(activity: FragmentActivity) {
        CreditCardDeleteDialog
            .create()
            .also { d ->
                val fm = activity.supportFragmentManager
                val ft = fm.beginTransaction().apply {
                    setReorderingAllowed(true)
                    fm.findFragmentByTag("credit_card_delete")
                        ?.also { eq ->
                            remove(eq)
                        }
                    addToBackStack(null)
                }
                // The dialog found earlier under credit_card_delete, if any, is removed in this
                // same transaction before this one is added under that tag.
                d.show(ft, "credit_card_delete")
            }
    }
}
