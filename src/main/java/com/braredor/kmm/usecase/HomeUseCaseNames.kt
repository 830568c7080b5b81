package com.braredor.kmm.usecase

// The use cases under the names the parent home's view model takes them by, matched by the
// requests each sends and the results it hands on.

/** A sybebex of the home fetched again, and its info and time updates. */
typealias BelviNexUseCase = SybebexUseCase2

/** End, hide, archive and decline of a sybebex. */
typealias SybebexActionUseCase = SybebexUseCase

/** Accept and decline of an application. */
typealias ApplicationActionUseCase = ResourceConfigUseCase

/** Deletion of a home card. */
typealias CardActionUseCase = CardUseCase

/** A favorite babysitter added or removed. */
typealias FavoriteBabysitterActionUseCase = FavoriteUseCase

/** A godchild added or removed, a pending godchild removed, a suggested godchild answered. */
typealias ElderelActionUseCase = ElderelUseCase
typealias ElderelPendingActionUseCase = ElderelSyncUseCase
typealias ElderelSuggestedActionUseCase = StatusUseCase
