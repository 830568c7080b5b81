package app.common

/**
 * A record with a text key, used to cache it and to match two versions of it. The key goes by
 * several names across the code; a record overrides one of them and every other name answers the
 * same key, so each name reads the same value whichever one the record gives.
 */
interface Identifiable {
    val uniqueId: String
        get() = idString

    val idString: String
        get() = idText

    val idText: String
        get() = identifier

    val identifier: String
        get() = cacheKey

    val cacheKey: String
        get() = key

    val key: String
        get() = uniqueId
}
