/*
 * Computes positions in a page sequence of two or three steps, where an optional Larmichette page
 * comes first, Plan follows and Settle is last. createPageData wraps a page with its position, the
 * page count and the flag. previousPage and nextPage step by page type and shift the carried
 * position by one. resolvePage rebuilds a page's position from its type and the flag, or picks a
 * first page when none is given, and pageOf maps a position back to a page. All of them use one
 * layout: Larmichette at 0, Plan at 0 or 1, and Settle at 1 or 2, depending on whether the
 * Larmichette page is present.
 */
package com.braredor.kmm.feature.payment.subscription.post.page

abstract class PostPageNavigator {
    /**
     * The position comes from the page type and the flag, not from page.position, so a page with a
     * stale position still gets a consistent one; e.g. Settle with the flag false gives position 1
     * and count 2.
     */
    fun createPageData(
        page: SubscriptionPostPageDataUI.PostPage,
        hasLarmichettePage: Boolean,
    ): SubscriptionPostPageDataUI {
        return SubscriptionPostPageDataUI(
            page = page,
            position = when (page) {
                is SubscriptionPostPageDataUI.PostPage.Larmichette -> 0
                is SubscriptionPostPageDataUI.PostPage.Plan -> if (hasLarmichettePage) {
                    1
                } else {
                    0
                }
                is SubscriptionPostPageDataUI.PostPage.Settle -> if (hasLarmichettePage) {
                    2
                } else {
                    1
                }
            },
            count = if (hasLarmichettePage) {
                3
            } else {
                2
            },
            hasLarmichettePage = hasLarmichettePage,
        )
    }

    fun previousPage(
        page: SubscriptionPostPageDataUI.PostPage,
    ): SubscriptionPostPageDataUI.PostPage? {
        // A page at position 0 has no predecessor whatever its type; otherwise the type decides,
        // e.g. Settle(2) gives Plan(1) and Plan(1) gives Larmichette(0).
        return when (page.position) {
            0 -> null
            else -> when (page) {
                is SubscriptionPostPageDataUI.PostPage.Larmichette -> null
                is SubscriptionPostPageDataUI.PostPage.Plan -> SubscriptionPostPageDataUI.PostPage.Larmichette(
                    position = page.position - 1,
                )
                is SubscriptionPostPageDataUI.PostPage.Settle -> SubscriptionPostPageDataUI.PostPage.Plan(
                    position = page.position - 1,
                )
            }
        }
    }

    fun nextPage(
        page: SubscriptionPostPageDataUI.PostPage,
    ): SubscriptionPostPageDataUI.PostPage? {
        // Steps forward by type and adds one to the carried position, so Plan(0) gives Settle(1);
        // Settle gives null as the last page.
        return when (page) {
            is SubscriptionPostPageDataUI.PostPage.Larmichette -> SubscriptionPostPageDataUI.PostPage.Plan(
                position = page.position + 1,
            )
            is SubscriptionPostPageDataUI.PostPage.Plan -> SubscriptionPostPageDataUI.PostPage.Settle(
                position = page.position + 1,
            )
            is SubscriptionPostPageDataUI.PostPage.Settle -> null
        }
    }

    fun resolvePage(
        page: SubscriptionPostPageDataUI.PostPage?,
        hasLarmichettePage: Boolean?,
    ): SubscriptionPostPageDataUI.PostPage? {
        // The incoming position is dropped and rebuilt from the type; a null flag counts as false
        // here, so any Plan becomes Plan(0).
        return when (page) {
            is SubscriptionPostPageDataUI.PostPage.Larmichette -> SubscriptionPostPageDataUI.PostPage.Larmichette(
                position = 0,
            )
            is SubscriptionPostPageDataUI.PostPage.Plan -> SubscriptionPostPageDataUI.PostPage.Plan(
                position = if (hasLarmichettePage == true) {
                    1
                } else {
                    0
                },
            )
            is SubscriptionPostPageDataUI.PostPage.Settle -> SubscriptionPostPageDataUI.PostPage.Settle(
                position = if (hasLarmichettePage == true) {
                    2
                } else {
                    1
                },
            )
            // With no page, the flag picks the first page, and an unknown flag yields no page at
            // all.
            null -> when (hasLarmichettePage) {
                true -> SubscriptionPostPageDataUI.PostPage.Larmichette(
                    position = 0,
                )
                false -> SubscriptionPostPageDataUI.PostPage.Plan(
                    position = 0,
                )
                null -> null
            }
        }
    }

    fun pageOf(
        position: Int,
        hasLarmichettePage: Boolean,
    ): SubscriptionPostPageDataUI.PostPage {
        // Branches are checked in order, so with the flag set any position other than 0 or 1, such
        // as 2 or 7, falls to Settle(2); without the flag, 0 gives Plan(0) and every other value
        // gives Settle(1).
        return when {
            (position == 0) && (hasLarmichettePage) -> SubscriptionPostPageDataUI.PostPage.Larmichette(
                position = 0,
            )
            (position == 1) && (hasLarmichettePage) -> SubscriptionPostPageDataUI.PostPage.Plan(
                position = 1,
            )
            hasLarmichettePage -> SubscriptionPostPageDataUI.PostPage.Settle(
                position = 2,
            )
            position == 0 -> SubscriptionPostPageDataUI.PostPage.Plan(
                position = 0,
            )
            else -> SubscriptionPostPageDataUI.PostPage.Settle(
                position = 1,
            )
        }
    }
}
