/*
 * A marker exception with an empty message and no cause attached.
 */
package com.braredor.model.api

class APIErrorTypeUserErrorFirebasePhoneNumberTooShort : Exception()
