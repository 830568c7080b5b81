package com.braredor.kmm.usecase

/** The godchildren list use case under the name its Koin definition and the community home build it by. */
typealias ElderelListUseCase = ElderelUseCase2

/** The pending godchildren list use case under the community home's name. */
typealias ElderelPendingListUseCase = ElderelUseCase3

/** The suggested favorite babysitter action use case under the home view models' name. */
typealias FavoriteBabysitterSuggestedActionUseCase = FavoriteUseCase2
