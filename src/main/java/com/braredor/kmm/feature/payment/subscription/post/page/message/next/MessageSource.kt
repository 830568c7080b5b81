/*
 * Subclasses supply raw wording through getData, and getMessage copies its text into a
 * NextMessageData.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.message.next

abstract class MessageSource {

  abstract fun getData(): Wording

  fun getMessage(): NextMessageData {
    val wording = getData()
    return NextMessageData(
      text = wording.text
    )
  }

  data class Wording(
    val text: String
  )
}
