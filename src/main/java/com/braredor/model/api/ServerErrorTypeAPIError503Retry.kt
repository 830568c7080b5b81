/*
 * An exception with no message or cause, recognised only by its class.
 */
package com.braredor.model.api

class ServerErrorTypeAPIError503Retry: Exception()
