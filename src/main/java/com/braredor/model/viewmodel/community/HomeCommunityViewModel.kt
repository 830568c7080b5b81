package com.braredor.model.viewmodel.community

import app.state.AppExecutors

/** The community list's view model, the one the view model factory builds for CommunityViewModel. */
class HomeCommunityViewModel(appExecutors: AppExecutors) : CommunityViewModel(appExecutors)
