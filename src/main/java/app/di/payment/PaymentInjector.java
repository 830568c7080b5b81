package app.di.payment;

import com.braredor.feature.payment.bankaccount.generation.BankAccountGenerationActivity;
import com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivity;
import com.braredor.feature.payment.payment.post.PaymentPostActivity;
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment;
import com.braredor.feature.payment.subscription.info.SubscriptionInfoActivity;
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity;
import com.braredor.feature.payment.subscription.post.page.message.SubscriptionPostPageMessageFragment;
import com.braredor.feature.payment.subscription.post.page.plan.SubscriptionPostPagePlanFragment;
import com.braredor.feature.payment.subscription.post.page.plan.page.intro.SubscriptionPostPagePlanPageIntroFragment;
import com.braredor.feature.payment.subscription.post.page.plan.page.payment.SubscriptionPostPagePlanPagePaymentFragment;
import com.braredor.ui.dialog.CantPayAddCreditCardDialog;
import com.braredor.ui.dialog.ConfirmBankAccountDialog;
import com.braredor.ui.dialog.CreditCardHomeDialog;
import com.braredor.ui.dialog.CurrencyBankAccountDialog;
import com.braredor.ui.dialog.SuppressBankAccountDialog;
import com.braredor.ui.payment.recurrent.PaymentListRecurrentFragment;
import com.braredor.ui.payment.recurrent.PaymentPAListRecurrentFragment;
import com.braredor.ui.payment.recurrent.PaymentRecurrentActivity;
import com.braredor.ui.subscription.SubscriptionSuccessDialog;
import com.braredor.ui.subscription.post.SubscriptionPostSettleFragment;
import com.braredor.ui.subscription.renewal.SubscriptionRenewalActivity;

/**
 * The payment screens that PaymentComponent fills; each passes itself in.
 */
public interface PaymentInjector {
    void inject(PaymentPostSettleFragment fragment);

    void inject(SubscriptionPostSettleFragment fragment);

    void inject(CreditCardHomeDialog dialog);

    void inject(SubscriptionInfoActivity activity);

    void inject(SubscriptionRenewalActivity activity);

    void inject(SubscriptionPostActivity activity);

    void inject(CantPayAddCreditCardDialog dialog);

    void inject(CurrencyBankAccountDialog dialog);

    void inject(PaymentListRecurrentFragment fragment);

    void inject(SuppressBankAccountDialog dialog);

    void inject(PaymentRecurrentActivity activity);

    void inject(com.braredor.ui.payment.PaymentFragment fragment);

    void inject(com.braredor.ui.payment.holidaypuntual.PaymentHolidayPunctualActivity activity);

    void inject(BankAccountGenerationActivity activity);

    void inject(SubscriptionPostPageMessageFragment fragment);

    void inject(SubscriptionSuccessDialog dialog);

    void inject(SubscriptionPostPagePlanPageIntroFragment fragment);

    void inject(ConfirmBankAccountDialog dialog);

    void inject(CreditCardGenerationActivity activity);

    void inject(PaymentPostActivity activity);

    void inject(SubscriptionPostPagePlanFragment fragment);

    void inject(PaymentPAListRecurrentFragment fragment);

    void inject(SubscriptionPostPagePlanPagePaymentFragment fragment);
}
