/*
 * Carries no cause, message or AppError. Only its type conveys anything.
 */
package com.braredor.kmm.data.service.exception

class UnknownApiException() : Exception()
