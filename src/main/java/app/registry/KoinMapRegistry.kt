/*
 * Holds a Koin instance next to a private HashMap from any key to any value.
 */
package app.registry

import org.koin.core.Koin

class KoinMapRegistry(
    private val _koin: Koin,
) {
    private val registry = HashMap<Any, Any>()

}
