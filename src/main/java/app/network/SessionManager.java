/*
 * Suspend-style session calls plus one shared observable. Because currentSubscription is an
 * interface field, it is implicitly public static final. Every implementation and caller therefore
 * sees a single MutableLiveData, created when the interface is initialized, whose value can change
 * but which can never be replaced. checkSession and revokeSession also take an int named size.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SessionManager {
    /** The user's subscription as the legacy subscribe flow last settled it; null before. */
    androidx.lifecycle.MutableLiveData<app.model.Subscription> currentSubscription = new androidx.lifecycle.MutableLiveData<>();

    Object checkSession(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object closeSession(
            Map<String, ?> params,
            Continuation continuation
    );

    Object revokeSession(
            int size,
            Continuation continuation
    );

    Object openSession(
            Map<String, ?> params,
            Continuation continuation
    );

    Object renewSession(
            Map<String, ?> params,
            Continuation continuation
    );
}
