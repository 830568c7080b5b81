package com.braredor.ui.subscription.post

import app.payment.creditcard2.CommonCreditCardAddDataUI
import app.payment.creditcard5.CreditCardNameInputData
import app.textinput.TextInputBinder
import cardname.CommonCreditCardNameInputViewHolder
import com.braredor.feature.payment.common.creditcard.current.CardNumberView as CurrentCardView
import com.braredor.feature.payment.common.creditcard.number.CardNumberView as NumberCardView

// The settle page's setData calls on the card form holders. Beside the holders (not members) because
// each holder's `data` property already has a JVM setter setData.
internal fun TextInputBinder.setData(data: CommonCreditCardAddDataUI) = bindData(data)
internal fun CommonCreditCardNameInputViewHolder.setData(newData: CreditCardNameInputData) = showData(newData)
internal fun CurrentCardView.setData(newDataUI: app.payment.creditcard3.CreditCardInputUI) = bind(newDataUI)
internal fun NumberCardView.setData(newDataUI: creditcard.CreditCardNumberInputDataUI) = updateData(newDataUI)
