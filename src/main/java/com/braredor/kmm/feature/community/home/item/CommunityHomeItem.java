/*
 * Abstract base for community home rows that are Parcelable and supply subtitles.
 */
package com.braredor.kmm.feature.community.home.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

public abstract class CommunityHomeItem implements Parcelable, SubtitleProvider {}
