package app.user

/**
 * The user repository under the name its callers in app and com.braredor use.
 */
typealias UserRepository2 = user.UserRepository
