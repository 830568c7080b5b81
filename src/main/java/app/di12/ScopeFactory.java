/*
 * Supplies the CoroutineScope held by a ScopeHolder; since the holder creates its scope once,
 * every get on the same holder returns the same scope and no new scope is made here.
 */
package app.di12;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeFactory implements dagger.internal.Factory {
   private final ScopeHolder component;

   public ScopeFactory(ScopeHolder component) {
      this.component = component;
   }

   public static ScopeFactory create(ScopeHolder component) {
      return new ScopeFactory(component);
   }

   public static CoroutineScope provideScope(ScopeHolder instance) {
      return (CoroutineScope) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getScope());
   }

   @Override
   public CoroutineScope get() {
      return provideScope(this.component);
   }
}
