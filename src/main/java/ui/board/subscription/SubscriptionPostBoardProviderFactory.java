/*
 * Dagger factory that turns whatever its provider yields into a BoardViewModel, calling
 * provider.get() again on every get().
 */
package ui.board.subscription;

import com.braredor.kmm.feature.payment.subscription.post.board.PostBoardLayoutCalculator;

public final class SubscriptionPostBoardProviderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public SubscriptionPostBoardProviderFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static SubscriptionPostBoardProviderFactory create(javax.inject.Provider provider) {
    return new SubscriptionPostBoardProviderFactory(provider);
  }

  public static BoardViewModel createBoardFactory(PostBoardLayoutCalculator board) {
    return new BoardViewModel(board);
  }

  @Override
  public BoardViewModel get() {
    // The cast throws ClassCastException unless the provider yields a PostBoardLayoutCalculator; a
    // SubscriptionPostBoard, being a subclass, passes.
    return createBoardFactory((PostBoardLayoutCalculator) provider.get());
  }
}
