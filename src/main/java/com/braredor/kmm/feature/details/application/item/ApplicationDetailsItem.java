/*
 * Contract for application details rows that are Parcelable and supply subtitles.
 */
package com.braredor.kmm.feature.details.application.item;

import android.os.Parcelable;

import ui.text.SubtitleProvider;

public interface ApplicationDetailsItem extends Parcelable, SubtitleProvider {}
