package com.braredor.kmm.data.config

/** A request, as the apply list's input names it. */
typealias ConfigRequest = ConfigEntry

/** A paged list request (the next page of a section), as the apply list's input names it. */
typealias ListRequest = ConfigMultiSource
