/*
 * Declares the payment-area navigation contract: abstract start methods, each taking the host
 * FragmentActivity first, plus default methods that forward to them with requestCode fixed to
 * null. The nested PaymentNavigatorDefaults class offers static helpers that take an
 * implementation, the call's arguments and a bit mask. Each set bit in the mask replaces one
 * argument with its default before the call is forwarded, and a non-null trailing argument is
 * refused. Implementations supply only the abstract methods, since every convenience path here
 * ends in one of them.
 */
package app.navigation2;

import android.net.Uri;

import intent.ActivityNavigator;
import kotlinx.datetime.LocalDateTime;

public interface PaymentNavigator extends ActivityNavigator {
    /**
     * requestCode is a boxed Integer so null can be passed; every default method in this interface
     * passes null for it.
     */
    void startPaymentActivity(androidx.fragment.app.FragmentActivity activity, int paymentType, Integer requestCode);

    void startBankAccountGenerationActivity(androidx.fragment.app.FragmentActivity activity, Integer requestCode);

    void startCreditCardGenerationActivity(androidx.fragment.app.FragmentActivity activity, boolean canBeDefault, Integer requestCode);

    // The names the deep-link resolver opens these screens by.
    default void openBankAccounts(androidx.fragment.app.FragmentActivity activity) { startBankAccountGenerationActivity(activity, null); }

    default void openCreditCards(androidx.fragment.app.FragmentActivity activity, boolean canBeDefault) { startCreditCardGenerationActivity(activity, canBeDefault, null); }

    /**
     * sybebexId is forwarded unchanged as the paymentType argument.
     */
    default void openPayment(androidx.fragment.app.FragmentActivity activity, int sybebexId) { startPaymentActivity(activity, sybebexId, null); }

    // The names the legacy path deep links open these screens by, with no request code.
    default void withDefaultCreditCardGeneration(androidx.fragment.app.FragmentActivity activity, boolean canBeDefault) { startCreditCardGenerationActivity(activity, canBeDefault, null); }

    /**
     * Unlike openPayment, this goes to startPaymentRecurrentActivity, still with a null request
     * code.
     */
    default void withDefaultPaymentRecurrent(androidx.fragment.app.FragmentActivity activity, int paymentType) { startPaymentRecurrentActivity(activity, paymentType, null); }

    // canBeDefault defaults to false and requestCode to null, as PaymentNavigatorDefaults applies them.
    default void startCreditCardGenerationActivity(androidx.fragment.app.FragmentActivity activity) {
        startCreditCardGenerationActivity(activity, false, null);
    }

    void startAddCardActivity(androidx.fragment.app.FragmentActivity activity, String context, Integer requestCode, String productId);

    void startPaymentRecurrentActivity(androidx.fragment.app.FragmentActivity activity, int paymentType, Integer requestCode);

    void startCardListActivity(androidx.fragment.app.FragmentActivity activity);

    void startWalletActivity(androidx.fragment.app.FragmentActivity activity);

    void startSubscriptionActivity(androidx.fragment.app.FragmentActivity activity, String planId, String duration, String cardId);

    void startLinkActivity(androidx.fragment.app.FragmentActivity activity, Uri uri);

    void startOrderActivity(androidx.fragment.app.FragmentActivity activity);

    void startMainActivity(androidx.fragment.app.FragmentActivity activity);

    void startSettingsActivity(androidx.fragment.app.FragmentActivity activity);

    void startHelpActivity(androidx.fragment.app.FragmentActivity activity);

    void startNotificationActivity(androidx.fragment.app.FragmentActivity activity);

    void startProductActivity(androidx.fragment.app.FragmentActivity activity, LocalDateTime item);

    void startLoginActivity(androidx.fragment.app.FragmentActivity activity);

    void startSignInActivity(androidx.fragment.app.FragmentActivity activity);

    public static abstract class PaymentNavigatorDefaults {
        /**
         * The trailing Object is checked before the mask, so a non-null value throws and no screen
         * is started. Bit 2 stands for requestCode: mask 2 with requestCode 7 still calls
         * startBankAccountGenerationActivity(activity, null), while mask 0 passes 7 through.
         */
        public static void withDefaultBankAccountGeneration(PaymentNavigator paymentNavigator, androidx.fragment.app.FragmentActivity activity, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startBankAccountGenerationActivity");
            }
            if ((mask & 2) != 0) {
                requestCode = null;
            }
            paymentNavigator.startBankAccountGenerationActivity(activity, requestCode);
        }

        /**
         * Bit 2 resets canBeDefault to false and bit 4 resets requestCode to null. Mask 6 with
         * (true, 5) forwards (false, null); mask 4 with (true, 5) forwards (true, null).
         */
        public static void withDefaultCreditCardGeneration(PaymentNavigator paymentNavigator, androidx.fragment.app.FragmentActivity activity, boolean canBeDefault, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCreditCardGenerationActivity");
            }
            if ((mask & 2) != 0) {
                canBeDefault = false;
            }
            if ((mask & 4) != 0) {
                requestCode = null;
            }
            paymentNavigator.startCreditCardGenerationActivity(activity, canBeDefault, requestCode);
        }

        /**
         * Only bit 4, for requestCode, is honoured; paymentType has no default and is always
         * passed as given, so mask 2 changes nothing.
         */
        public static void withDefaultPayment(PaymentNavigator paymentNavigator, androidx.fragment.app.FragmentActivity activity, int paymentType, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPaymentActivity");
            }
            if ((mask & 4) != 0) {
                requestCode = null;
            }
            paymentNavigator.startPaymentActivity(activity, paymentType, requestCode);
        }

        /**
         * Same rule as withDefaultPayment but ends in startPaymentRecurrentActivity: mask 4 nulls
         * requestCode, and a non-null last argument throws first.
         */
        public static void withDefaultPaymentRecurrent(PaymentNavigator paymentNavigator, androidx.fragment.app.FragmentActivity activity, int paymentType, Integer requestCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startPaymentRecurrentActivity");
            }
            if ((mask & 4) != 0) {
                requestCode = null;
            }
            paymentNavigator.startPaymentRecurrentActivity(activity, paymentType, requestCode);
        }
    }
}
