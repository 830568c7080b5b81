/*
 * Abstract base for community action rows that are Parcelable and supply subtitles.
 */
package com.braredor.kmm.feature.community.action.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

public abstract class CommunityActionItem implements Parcelable, SubtitleProvider {}
