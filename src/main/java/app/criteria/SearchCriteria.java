/*
 * Base type for search criteria, each of which exposes a string key. The shared key is what
 * ComposeSupport.sha1Hex returns for NO_CRITERIA, computed once when the class loads.
 */
package app.criteria;

import app.compose.widgets.ComposeSupport;

// Class: app.criteria.SearchCriteria

public abstract class SearchCriteria {

    public static final String key;

    static {
        key = ComposeSupport.sha1Hex("NO_CRITERIA");
    }

    public abstract String getKey();
}
