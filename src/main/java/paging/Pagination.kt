package paging

/**
 * One page of a list request: at most limit items, following the item whose id is startingAfter
 * (lastId in the history and home configs), or from offset when that is set.
 */
data class Pagination(
    val limit: Int? = null,
    val startingAfter: String? = null,
    val lastId: String? = null,
    val offset: Int? = null,
) {
    // How many ids a page takes.
    val count: Int?
        get() = limit

    // The id the page follows.
    val afterId: String?
        get() = startingAfter ?: lastId
}
