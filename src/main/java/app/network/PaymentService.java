/*
 * Three suspend-style payment calls that share one shape, a parameter map plus a Continuation, so
 * only the method name tells listing, paying and refunding apart.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PaymentService {

    Object listPayments(
            Map<String, ?> params,
            Continuation continuation
    );

    Object payNow(
            Map<String, ?> params,
            Continuation continuation
    );

    Object refundPayment(
            Map<String, ?> params,
            Continuation continuation
    );
}
