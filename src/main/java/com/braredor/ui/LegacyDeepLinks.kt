package com.braredor.ui

import android.net.Uri
import com.braredor.manager.navigation.DeepLink

/** The legacy subscribe or payment flow's link in the intent's data, null for any other. */
fun parseDeepLink(uri: Uri?): DeepLink? = uri?.let { DeepLink.StripeConfirm.parse(it) ?: DeepLink.PaymentSettle.parse(it) }
