/*
 * Dagger factory producing a new SubscriptionPostBoard on each get() via createBoard; instance()
 * shares one factory.
 */
package ui.board.subscription;

public final class SubscriptionPostBoardProvider implements dagger.internal.Factory {
  @Override
  public SubscriptionPostBoard get() {
    return createBoard();
  }

  public static SubscriptionPostBoardProvider instance() {
    // Always the same factory object, yet each board it returns is new.
    return LazyHolder.INSTANCE;
  }

  public static SubscriptionPostBoard createBoard() {
    return new SubscriptionPostBoard();
  }

  // Holds the shared instance until it is first requested.
  private abstract static class LazyHolder {
    private static final SubscriptionPostBoardProvider INSTANCE = new SubscriptionPostBoardProvider();
  }
}
