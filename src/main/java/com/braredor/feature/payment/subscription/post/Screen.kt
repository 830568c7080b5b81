package com.braredor.feature.payment.subscription.post

import android.content.Intent

/** What the subscription post screen's starter hands back: the result of the screen it started. */
interface Screen {
    interface Starter {
        interface Action {
            data class Result(val resultCode: Int, val data: Intent?) : Action
        }
    }
}
