/*
 * Passes the given API error messages unchanged to the settle button factory base, adding nothing.
 */
package com.braredor.feature.payment.payment.post.settle.button

import app.payment.settle.PaymentPostSettleButtonUIFactory
import app.errors.ApiErrorMessages

class BackendWordingErrorButton(backendWordingErrorFactory: ApiErrorMessages) :
    PaymentPostSettleButtonUIFactory(backendWordingErrorFactory)
