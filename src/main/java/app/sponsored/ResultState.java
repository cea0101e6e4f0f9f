package app.sponsored;

import com.pelnono.presentation.model.Destination;

/**
 * Result that carries a destination, a title and a time in milliseconds.
 */
public interface ResultState {
    Destination getDestination();

    long getTimeMillis();

    String getTitle();
}
