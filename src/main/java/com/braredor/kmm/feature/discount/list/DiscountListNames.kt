package com.braredor.kmm.feature.discount.list

// The discount list screen's names for its states.
typealias DiscountListSendCodeDataUI = DiscountSendCode
typealias DiscountListTopbarDataUI = TopbarItem
typealias DiscountListSnack = DiscountListTextState
