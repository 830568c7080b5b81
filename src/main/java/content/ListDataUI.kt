package content

/** The list part of the community list screen, under the name its list composable imports. */
typealias ListDataUI = listdata.ListDataUI
