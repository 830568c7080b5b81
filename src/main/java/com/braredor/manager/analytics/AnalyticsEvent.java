package com.braredor.manager.analytics;

/**
 * Empty abstract base that declares no members and cannot be instantiated directly.
 */
public abstract class AnalyticsEvent {
}
