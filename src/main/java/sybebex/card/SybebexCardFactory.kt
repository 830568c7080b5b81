package sybebex.card

/** The home sybebex card builder under the name the home Koin module binds it as. */
internal typealias SybebexCardFactory = belvinex.BelviNexFactory
