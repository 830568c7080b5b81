package fetch

/** A repository result; see app.fetch.DataResource. */
typealias DataResource = app.fetch.DataResource
