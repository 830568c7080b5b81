package com.braredor.kmm.feature.details.sybebex.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

/**
 * Contract for sybebex details items: parcelable and able to provide subtitles.
 */
public interface SybebexDetailsItem extends Parcelable, SubtitleProvider {}
