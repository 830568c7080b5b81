package com.braredor.manager.analytics.screen.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen

/** The currency dialog's screen: the bank account's currency choice. */
class AnalyticsEventImpl : Analytics by PaymentAnalyticsScreen.PaymentBankAccountCurrencyDialogScreen
