package com.braredor.model.viewmodel.community.search

import androidx.lifecycle.LiveData
import com.braredor.ui.card.carddynamic.CardState

/** What the community search screen observes: the results state and the title/loading text. */
/** Error and loading are exposed separately; implementers decide both instances. */
interface SearchResultsHolder {
    val error: LiveData<CardState>

    val loading: LiveData<String?>
}
