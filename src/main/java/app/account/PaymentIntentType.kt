/*
 * A fixed set of three payment-intent outcomes as singleton objects, each overriding toString with
 * a fixed readable label.
 */
package app.account

sealed class PaymentIntentType {

    object PaymentIntentSuccess: PaymentIntentType() {
        override fun toString() = "PaymentIntentType.Success"
    }

    object PaymentIntentFail: PaymentIntentType() {
        override fun toString() = "PaymentIntentType.Fail"
    }

    object PaymentIntentPay: PaymentIntentType() {
        override fun toString() = "PaymentIntentType.Pay"
    }

}
