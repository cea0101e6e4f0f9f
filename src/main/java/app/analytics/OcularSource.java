/*
 * Supplies analytics events as a JSON object together with the context they belong to.
 */
package app.analytics;

import com.pelnono.analytics.model.OcularContext;

import org.json.JSONObject;

public interface OcularSource {
    JSONObject getOcularEvents();

    OcularContext getOcularContext();
}
