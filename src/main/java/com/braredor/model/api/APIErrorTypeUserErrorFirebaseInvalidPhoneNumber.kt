/*
 * A bare exception subclass; it has no message and no cause.
 */
package com.braredor.model.api

class APIErrorTypeUserErrorFirebaseInvalidPhoneNumber: Exception()
