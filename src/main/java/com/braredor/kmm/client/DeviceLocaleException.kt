/*
 * Exception subclass that holds only a message and adds no fields or behaviour beyond Exception.
 */
package com.braredor.kmm.client

class DeviceLocaleException(message: String): Exception(message)
