package app.model

/**
 * A stored search: the query text is also its key in HuntDB.
 */
data class ConfigEntity(val query: String)
