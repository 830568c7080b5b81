/*
 * Holds a single CoroutineScope, created together with the holder, whose context pairs a
 * SupervisorJob that has no parent with the Default dispatcher.
 */
package app.di12;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
   /**
    * Under a SupervisorJob a failing child coroutine does not cancel its siblings or the scope
    * itself.
    */
   private final CoroutineScope scope = new ScopeHolder.CoroutineScopeImpl();

   public final CoroutineScope getScope() {
      return this.scope;
   }

   private static final class CoroutineScopeImpl implements CoroutineScope {
      // The context is built once and returned on every access
      private final CoroutineContext context = kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault());

      @Override
      public CoroutineContext getCoroutineContext() {
         return this.context;
      }
   }
}
