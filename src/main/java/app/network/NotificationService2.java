/*
 * Suspend-style notification calls. Clearing and listing take a parameter map, while notifyUser
 * also takes an int id before the map; each returns Object.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface NotificationService2 {

    Object clearNotifications(
            Map<String, ?> params,
            Continuation continuation
    );

    Object listNotifications(
            Map<String, ?> params,
            Continuation continuation
    );

    Object notifyUser(
            int id,
            Map<String, ?> params,
            Continuation continuation
    );
}
