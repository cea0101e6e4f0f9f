package app.adapters;

/**
 * Receives clicks on thread update rows and their content.
 */
public interface ThreadUpdateListener {
}
