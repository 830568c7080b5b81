/*
 * Exception subclass that carries only the message passed by its caller.
 */
package com.braredor.manager

class StripeRequiresActionException(message: String) : Exception(message)
