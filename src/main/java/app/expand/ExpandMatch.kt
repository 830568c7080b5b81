package app.expand

/**
 * Whether a request made with this expand holds everything that config asks for; no expand
 * matches nothing.
 */
fun Expand?.matches(config: Expand?): Boolean =
    this != null && config != null && contains(config)
