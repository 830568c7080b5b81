/*
 * Suspend-style wallet operations. Listing transactions, topping up and reading the balance take a
 * parameter map, while withdraw and transfer take an int named target before the map. Results come
 * back as Object or through the Continuation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface WalletService {

    Object listTransactions(
            Map<String, ?> params,
            Continuation continuation
    );

    Object withdraw(
            int target,
            Map<String, ?> params,
            Continuation continuation
    );

    Object topUp(
            Map<String, ?> params,
            Continuation continuation
    );

    Object transfer(
            int target,
            Map<String, ?> params,
            Continuation continuation
    );

    Object getBalance(
            Map<String, ?> params,
            Continuation continuation
    );
}
