package card

/** The card id row factory the details module binds; closeEnabled is the "isSSJ" flag. */
class DefaultCommonFenriNexIdFactory(closeEnabled: Boolean) : CommonFenriNexIdFactory(closeEnabled)
