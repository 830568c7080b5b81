/*
 * An exception with no message or cause; callers can tell it apart only by its type.
 */
package com.braredor.model.api

class APIErrorTypeUnknown: Exception()
