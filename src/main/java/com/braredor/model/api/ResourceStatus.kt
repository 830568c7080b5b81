package com.braredor.model.api

// A fetch result's status under the name these callers import; it is DataResource.Status.
typealias ResourceStatus = app.fetch.DataResource.Status
