/*
 * Seven suspend-style hooks that each take only a Continuation and return Object; unlike most
 * services here, none of them receives a parameter map.
 */
package app.network;

import kotlin.coroutines.Continuation;

public interface AppLifecycle {
    Object onStart(Continuation continuation);
    Object onStop(Continuation continuation);
    Object onLaunch(Continuation continuation);

    Object onLogout(Continuation continuation);
    Object onReset(Continuation continuation);


    Object onPause(Continuation continuation);
    Object onResume(Continuation continuation);
}
