package com.braredor.kmm.feature.community.list.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

/**
 * Base for community list items; subclasses must be parcelable and subtitled.
 */
public abstract class CommunityListItem implements Parcelable, SubtitleProvider {
    /** The row's stable key in the community list: its subtitle tag, unique per row. */
    public String getKey() {
        return getSubtitle();
    }
}
