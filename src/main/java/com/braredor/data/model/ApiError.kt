package com.braredor.data.model

/** The legacy screens' name for the API error cases. */
typealias ApiError = app.errors.AppError.ApiError
