/*
 * Gives each ViewModel its own coroutine scope, cancelled when the ViewModel is cleared.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.braredor.kmm.util.FlowExtensionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class ScopedViewModel extends ViewModel {
    /**
     * The SupervisorJob means a failing child coroutine does not cancel its sibling coroutines in
     * this scope.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(FlowExtensionsKt.asDispatcher(Dispatchers.INSTANCE).plus(SupervisorKt.SupervisorJob(null)));

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public void cancelScope() {
        // The isActive check skips cancelling a scope that is already cancelled.
        if (CoroutineScopeKt.isActive(this.scope)) {
            CoroutineScopeKt.cancel(this.scope, null);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling here stops the scope's coroutines from running after the ViewModel is
        // cleared.
        cancelScope();
    }
}
