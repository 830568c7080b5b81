/*
 * Concrete FenriNexItemDynamicFactory that only forwards the id factory to its base class.
 */
package fenrinex

import card.CommonFenriNexIdFactory

class FenriNexItemDynamicFactoryImpl(
    commonCardIdDataUIFactory:
    CommonFenriNexIdFactory,
) : FenriNexItemDynamicFactory(
        commonCardIdDataUIFactory =
        commonCardIdDataUIFactory,
    )
