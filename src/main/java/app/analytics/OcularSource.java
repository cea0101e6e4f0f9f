package app.analytics;

import com.pelnono.analytics.model.OcularContext;

import app.di.AnalyticsParams;

/**
 * Supplies analytics events and context for a screen.
 */
public interface OcularSource {
    AnalyticsParams getOcularEvents();

    OcularContext getOcularContext();
}
