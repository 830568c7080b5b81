package avatar

/**
 * The avatar (picture and name) of the settle screen, under the name its callers use.
 */
typealias AvatarDataUI = avatar.ui.CommonAvatarNameDataUI
