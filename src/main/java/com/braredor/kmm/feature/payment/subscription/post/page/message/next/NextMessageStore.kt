package com.braredor.kmm.feature.payment.subscription.post.page.message.next

/**
 * The message store under the form its view model implements: the source as a property, and the
 * next-message flows built from the page's clicks.
 */
interface NextMessageStore : MessageStore {
    val source: MessageSource

    override fun getSource(): MessageSource = source

    fun onIntent(input: MessageStore.FlowSource): MessageStore.MessageFlows =
        MessageStore.MessageStoreFactory.create(this, input)
}
