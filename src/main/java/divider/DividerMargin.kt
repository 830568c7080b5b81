package divider

import details.divider.DividerMarginFactory

/** The app's margin divider factory: the base class already builds the items. */
class DividerMargin : DividerMarginFactory()
