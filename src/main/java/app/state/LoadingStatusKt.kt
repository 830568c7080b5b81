/*
 * Tells whether a data store is still in the loading state.
 */
package app.state

fun DataStore2.isLoading() = status == Status.Loading
