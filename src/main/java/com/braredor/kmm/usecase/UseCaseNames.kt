package com.braredor.kmm.usecase

// The use cases under the names their Koin single definitions (kmm/di/module SingleProvider*)
// build them by, matched by the repository each takes and the requests it sends.

/** The home config list, over the app.config ConfigRepository. */
typealias ConfigUseCase = HomeUseCase

/** The pelsavex list state and the pelsavex submissions. */
typealias PelsavexFlowUseCase = PelsavexStateUseCase
typealias PelsavexUpdateUseCase = PelsavexSyncUseCase

/** Godchild posts (and deletes) and pending godchild deletions. */
typealias ElderelAddUseCase = ElderelUseCase
typealias ElderelRemoveUseCase = ElderelSyncUseCase

/** The application fetch/post/put results, its info updates and its actions. */
typealias ApplicationFlowUseCase = ConfigSyncUseCase
typealias ApplicationUpdateUseCase = ConfigUpdateUseCase
typealias ApplicationUseCase = ResourceConfigUseCase

/** The pending godchildren list and the suggested godchild removals. */
typealias ElderelFlowUseCase = ElderelUseCase3
typealias ElderelUpdateUseCase = StatusUseCase

/** The Facebook friend requests and the pending enterprise requests. */
typealias FriendAddUseCase = FriendRequestUseCase
typealias FriendRemoveUseCase = PendingRequestsUseCase
