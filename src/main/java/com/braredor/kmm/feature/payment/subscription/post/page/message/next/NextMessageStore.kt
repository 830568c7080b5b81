package com.braredor.kmm.feature.payment.subscription.post.page.message.next

/**
 * The message store its view model implements, with the next-message flows built from the page's
 * clicks.
 */
interface NextMessageStore : MessageStore {
    fun onIntent(input: MessageStore.FlowSource): MessageStore.MessageFlows =
        MessageStore.MessageStoreFactory.create(this, input)
}
