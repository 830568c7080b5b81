/*
 * Thrown by ListRequestUseCase when a request is not a ConfigMultiSource.
 */
package com.braredor.kmm.usecase.list

import com.braredor.kmm.data.config.ConfigEntry

class InvalidInfoListRequestException(
    request: ConfigEntry
) : Exception("Request $request should implement InfoListIdentifier")
