package com.braredor.manager

// The signed-in user's session under the name these callers import; it is UserSessionManager.
typealias UserManager = UserSessionManager
