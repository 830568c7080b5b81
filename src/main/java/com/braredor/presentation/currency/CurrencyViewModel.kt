package com.braredor.presentation.currency

/** The currency dialog's name for the activity's currency view model. */
typealias CurrencyViewModel = com.braredor.model.viewmodel.CurrencyViewModel
