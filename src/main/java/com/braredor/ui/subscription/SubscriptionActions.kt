package com.braredor.ui.subscription

/**
 * The description pages of the plans pager (item 0 is the summary): the summary rows open them,
 * the plans page moves its pager to them.
 */
enum class SubscriptionActions {
    PageOne, PageTwo, PageThree, PageFour;

    companion object {
        val Network = PageOne
        val Profiles = PageTwo
        val Payment = PageThree
        val Support = PageFour
    }
}
