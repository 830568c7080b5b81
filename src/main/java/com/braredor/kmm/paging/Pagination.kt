package com.braredor.kmm.paging

// The page request under the name these callers import; it is paging.Pagination.
typealias Pagination = paging.Pagination
