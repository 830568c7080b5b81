/*
 * An exception type with no message, in the list use case package.
 */
package com.braredor.kmm.usecase.list

class InvalidListRequestException : Exception()
