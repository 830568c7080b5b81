package com.braredor.kmm.data.config

import paging.Pagination

/**
 * A list request: path keys the list's cache entry, shared by every page, and pagination names the
 * page to load.
 */
interface ConfigMultiSource : ConfigBase {
    val path: String
    val pagination: Pagination?
}
