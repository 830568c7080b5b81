package com.braredor.model.api

import android.content.Context
import app.errors.ErrorType
import app.state.describe

/** The error's text for the user. */
fun ErrorType.toMessage(context: Context): String = describe(context)

fun ErrorType.toErrorMessage(context: Context): String = describe(context)
