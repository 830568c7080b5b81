package viewmodel;

import androidx.lifecycle.ViewModel;

import com.braredor.kmm.util.FlowExtensionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.a1_2;
import kotlinx.coroutines.t2_2;

public class ScopedViewModel extends ViewModel {
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(FlowExtensionsKt.asDispatcher(a1_2.a).plus(t2_2.b(null, 1, null)));

    /**
     * Created once per instance and returned unchanged for its whole life.
     */
    public final CoroutineScope getScope() {
        return this.scope;
    }

    public void cancelScope() {
        if (CoroutineScopeKt.h(this.scope)) {
            CoroutineScopeKt.e(this.scope, null, 1, null);
        }
    }

    @Override
    protected void onCleared() {
        // cancelScope runs after the superclass, so subclasses overriding it change what happens
        // on clear.
        super.onCleared();
        cancelScope();
    }
}
