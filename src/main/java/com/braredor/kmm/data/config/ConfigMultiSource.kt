package com.braredor.kmm.data.config

import paging.Pagination

/**
 * A list request: path keys the list's cache entry, shared by every page, and pagination names the
 * page to load.
 */
interface ConfigMultiSource : ConfigBase {
    val path: String
    val pagination: Pagination?

    /** The name the place, plan and picture getters read path by. */
    val endpoint: String get() = path

    /** The name the place, plan and picture getters read pagination by. */
    val paging: Pagination? get() = pagination
}
