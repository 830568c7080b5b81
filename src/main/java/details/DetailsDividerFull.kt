package details

/** The app's divider factory: the base class already builds the items. */
class DetailsDividerFull : DetailsDividerFullFactory()
