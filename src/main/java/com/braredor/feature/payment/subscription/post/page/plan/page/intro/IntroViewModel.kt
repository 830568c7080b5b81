package com.braredor.feature.payment.subscription.post.page.plan.page.intro

import androidx.lifecycle.ViewModel
import contract.IntroContract

/** The intro page's view model (PaymentComponent binds it with no dependencies). */
class IntroViewModel : ViewModel(), IntroContract
