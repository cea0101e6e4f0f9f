package font;

import app.layout.StateHolder;

/**
 * StateStore caches a state only while isValid returns true.
 */
public interface FontState extends StateHolder {
    boolean isValid();
}
