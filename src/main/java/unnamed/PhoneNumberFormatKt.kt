package unnamed

import com.stripe.android.model.ConsumerSession

// Puts the digits at positions 2..4 in parentheses, then groups the rest with spaces
fun ConsumerSession.formatRedactedPhoneNumber() = this.redactedPhoneNumber
    .replace("*", "•")
    .let { num ->
        "${num.substring(0, 2)}(${num.substring(2, 5)})${num.substring(5)}"
    }
    .let { num ->
        "${num.substring(0, 7)} ${num.substring(7, 10)} ${num.substring(10)}"
    }
