package com.braredor.kmm.ui

/** A section's list state under the name the application intent list items read. */
typealias DataState<T> = DataStore2<T>
