package com.braredor.kmm.feature.details.user.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

/**
 * Contract for user details items: parcelable and able to provide subtitles.
 */
public interface UserDetailsItem extends Parcelable, SubtitleProvider {}
