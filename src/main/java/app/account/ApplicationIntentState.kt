/*
 * Closed set of outcomes for an application intent, grouped into Valid, Maybe and Decline so
 * callers can branch on a group in a when without an else.
 */
package app.account

sealed class ApplicationIntentState {
    object Valid : ApplicationIntentState() {
        override fun toString(): String {
            return "ApplicationIntentState.Valid"
        }
    }

    sealed class Maybe : ApplicationIntentState() {
        object NeedToConfirm : Maybe() {
            override fun toString(): String {
                return "ApplicationIntentState.Maybe.NeedToConfirm"
            }
        }

        object NoApplication : Maybe() {
            override fun toString(): String {
                return "ApplicationIntentState.Maybe.NoApplication"
            }
        }
    }

    sealed class Decline : ApplicationIntentState() {
        /**
         * This is the only case that carries data. Its toString is generated and lacks the prefix
         * the objects print.
         */
        data class InactiveReason(val inactiveReason: String) : Decline()

        object NotAvailable : Decline() {
            override fun toString(): String {
                return "ApplicationIntentState.Decline.NotAvailable"
            }
        }
    }
}
