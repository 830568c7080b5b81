package app.navigation;

import app.navigation2.YoopalaNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the apply screen's ApplyViewActions over the Yoopala router read on each get().
 */
public final class ApplyViewActionsFactory implements Factory<ApplyViewActions> {
  private final Provider yoopalaRouter;

  public ApplyViewActionsFactory(Provider yoopalaRouter) {
    this.yoopalaRouter = yoopalaRouter;
  }

  public static ApplyViewActionsFactory create(Provider yoopalaRouter) {
    return new ApplyViewActionsFactory(yoopalaRouter);
  }

  public static ApplyViewActions newInstance(YoopalaNavigator yoopalaRouter) {
    return new ApplyViewActions(yoopalaRouter);
  }

  @Override
  public ApplyViewActions get() {
    return newInstance((YoopalaNavigator) yoopalaRouter.get());
  }
}
