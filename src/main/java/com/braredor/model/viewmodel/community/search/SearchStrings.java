package com.braredor.model.viewmodel.community.search;

import com.braredor.R;

/** Strings of the community search results. */
public abstract class SearchStrings {
    public static final int END = R.string.community_search_end;
}
