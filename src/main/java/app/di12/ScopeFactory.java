package app.di12;

import kotlinx.coroutines.CoroutineScope;

/**
 * Hands out the holder's single scope, so every get on the same holder returns the same object.
 */
public final class ScopeFactory implements w80.e_2 {
   private final ScopeHolder component;

   public ScopeFactory(ScopeHolder component) {
      this.component = component;
   }

   public static ScopeFactory create(ScopeHolder component) {
      return new ScopeFactory(component);
   }

   public static CoroutineScope provideScope(ScopeHolder instance) {
      return (CoroutineScope) w80.i_2.e(instance.getScope());
   }

   @Override
   public CoroutineScope get() {
      return provideScope(this.component);
   }
}
