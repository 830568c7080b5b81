package app.soldenor

import app.applicationdata.CommonApplicationInfoFactory

/**
 * Adds nothing; all behaviour comes from SoldeNorItemFactory.
 */
class DefaultSoldeNorItemFactory(infoFactory: CommonApplicationInfoFactory) : SoldeNorItemFactory(infoFactory)
