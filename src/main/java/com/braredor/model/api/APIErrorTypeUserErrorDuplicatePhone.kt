/*
 * Exception subclass that carries only the message passed by its caller.
 */
package com.braredor.model.api

class APIErrorTypeUserErrorDuplicatePhone(message: String) : Exception(message)
