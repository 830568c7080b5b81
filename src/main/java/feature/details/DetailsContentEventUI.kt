package feature.details

/** The content events of the sybebex details (refresh, error retry) under the name its content input reads. */
typealias DetailsContentEventUI = DetailsSybebexContentEventUI
