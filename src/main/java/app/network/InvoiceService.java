/*
 * Suspend-style invoice operations. createInvoice and listInvoices work from a parameter map
 * alone, while voiding, paying, resending and disputing each pick one invoice by an int number
 * plus a map. Every method returns Object or the suspension marker and then resumes the trailing
 * Continuation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface InvoiceService {

    Object createInvoice(
            Map<String, ?> params,
            Continuation continuation
    );

    Object listInvoices(
            Map<String, ?> params,
            Continuation continuation
    );

    Object voidInvoice(
            int number,
            Map<String, ?> params,
            Continuation continuation
    );

    Object payInvoice(
            int number,
            Map<String, ?> params,
            Continuation continuation
    );

    Object resendInvoice(
            int number,
            Map<String, ?> params,
            Continuation continuation
    );

    Object disputeInvoice(
            int number,
            Map<String, ?> params,
            Continuation continuation
    );
}
