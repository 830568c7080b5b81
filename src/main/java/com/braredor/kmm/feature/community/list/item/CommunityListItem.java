package com.braredor.kmm.feature.community.list.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

/**
 * Base for community list items; subclasses must be parcelable and subtitled.
 */
public abstract class CommunityListItem implements Parcelable, SubtitleProvider {}
