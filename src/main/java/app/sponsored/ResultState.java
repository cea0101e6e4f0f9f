package app.sponsored;

import com.pelnono.presentation.model.Destination;

/**
 * What a sponsored item keeps: its id, where its information button leads and its thread.
 */
public interface ResultState {
    String getSponsoredItemId();

    Destination getInformationButtonDestination();

    long getThreadId();
}
