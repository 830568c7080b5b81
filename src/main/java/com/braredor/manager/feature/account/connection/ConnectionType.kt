package com.braredor.manager.feature.account.connection

/**
 * The sign-in a user tried when the account turned out to exist already (DuplicateUserDialog);
 * the dialog stores it by ordinal.
 */
enum class ConnectionType {
    FACEBOOK,
    SMS
}
