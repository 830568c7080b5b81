/*
 * Abstract base for application intent list rows that supply a subtitle.
 */
package com.braredor.kmm.feature.applicationintent.list.item;

import ui.text.SubtitleProvider;

public abstract class ApplicationIntentItem implements SubtitleProvider {}
