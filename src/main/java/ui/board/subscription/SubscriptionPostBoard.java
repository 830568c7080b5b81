/*
 * A final subclass of PostBoardLayoutCalculator that adds no members of its own.
 */
package ui.board.subscription;

import com.braredor.kmm.feature.payment.subscription.post.board.PostBoardLayoutCalculator;

public final class SubscriptionPostBoard extends PostBoardLayoutCalculator {
}
