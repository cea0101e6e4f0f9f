/*
 * Turns one destination JSON object into database entities. The object is buffered as a
 * JSONObject, re-serialised, and parsed by a Moshi adapter that knows the criteria representation.
 * It is then converted to an InformationButtonDestination through resultCache and split into
 * destination, URL, exploration-definition, top-display and criteria entities. Each entity is
 * appended to a list on the shared dataSource, created on first use, and the destination hash is
 * returned so a caller can reference it.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import app.api.json.CountingJsonReader;
import app.entity.DestinationEntity;
import app.entity.DestinationUrlEntity;
import app.entity.ExplorationDefinitionEntity;
import app.entity.TopDisplayEntity;
import app.entity.CriteriaEntity;
import app.paging2.WallClockMarker;
import app.json.JsonReaders;
import app.sync2.DestinationStoreWritesKt;
import app.threads.list.InformationButtonDestination;

import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter;
import com.pelnono.network.apirepresentation.DestinationApiRepresentation;
import com.pelnono.network.apirepresentation.DestinationApiRepresentationKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DestinationJsonReader extends CountingJsonReader {

    /**
     * Built once per reader. The criteria adapter is registered on the builder so criteria inside
     * DestinationApiRepresentation are read with it.
     */
    public final JsonAdapter<DestinationApiRepresentation> destinationAdapter;

    public DestinationJsonReader(Context pContext, SyncResult pDataSource) {
        super(pContext, pDataSource);
        final Moshi moshi = new Moshi.Builder()
                .add(new CriteriaApiRepresentationJsonAdapter())
                .build();
        destinationAdapter = moshi.adapter(DestinationApiRepresentation.class);
    }

    @Override
    public final void onReadStarted() {

    }

    @Override
    public final void onReadFinished2() {

    }

    @Override
    public final void readDataObject(final JsonReader pJsonReader) throws IOException {
        // The count goes up before parsing, so an object whose parsing throws is still counted.
        dataCount++;
        parseDestination(pJsonReader, timestampMillis);
    }

    /**
     * Left empty because readDataObject is overridden to consume the whole object through
     * parseDestination.
     */
    @Override
    public final void readDataField( JsonReader pJsonReader, String pName) {
    }


    /**
     * Also called directly by EventJsonReader for an event's destination key. The timestamp passed
     * in replaces timestampMillis.
     */
    public final String parseDestination(JsonReader pJsonReader, long pCurrentTimestamp) throws IOException {
        this.timestampMillis = pCurrentTimestamp;
        // The round trip through JSONObject and toString lets Moshi, which reads a string here,
        // parse a value taken from the android JsonReader stream.
        final JSONObject json = JsonReaders.readJsonObject(pJsonReader);

        final DestinationApiRepresentation destinationApiRepresentation = destinationAdapter.fromJson(json.toString());
        final InformationButtonDestination destination = DestinationApiRepresentationKt.toData(destinationApiRepresentation, resultCache);

        final DestinationEntity destinationData = DestinationStoreWritesKt.toDestinationEntity(destination);
        final List<DestinationUrlEntity> destinationUrlData = DestinationStoreWritesKt.toDestinationUrlEntities(destination, resultCache);
        final ExplorationDefinitionEntity explorationDefinitions = DestinationStoreWritesKt.toExplorationDefinitionEntity(destination);
        final TopDisplayEntity topDisplays = DestinationStoreWritesKt.toTopDisplayEntity(destination);
        final CriteriaEntity criteria = DestinationStoreWritesKt.toCriteriaEntity(destination);

        // The destination entity is always added. The other four are added only when their
        // conversion returns non-null.
        if (dataSource.destinations == null) {
            dataSource.destinations = new ArrayList<>();
        }
        dataSource.destinations.add(destinationData);
        if(explorationDefinitions != null) {
            if (dataSource.explorationDefinitions == null) {
                dataSource.explorationDefinitions = new ArrayList<>();
            }
            dataSource.explorationDefinitions.add(explorationDefinitions);
        }

        if(topDisplays != null) {
            if (dataSource.topDisplays == null) {
                dataSource.topDisplays = new ArrayList<>();
            }
            dataSource.topDisplays.add(topDisplays);
        }
        if(criteria != null) {
            if (dataSource.criteria == null) {
                dataSource.criteria = new ArrayList<>();
            }
            dataSource.criteria.add(criteria);
        }
        // The list is created inside the loop, so an empty URL list leaves
        // dataSource.destinationUrls null rather than empty.
        if(destinationUrlData != null) {
            for (final DestinationUrlEntity item : destinationUrlData) {
                if (dataSource.destinationUrls == null) {
                    dataSource.destinationUrls = new ArrayList<>();
                }
                dataSource.destinationUrls.add(item);
            }
        }
        return destinationData.getHash();
    }

    /**
     * Field initializers run before the constructor body, so resultCache exists before
     * parseDestination first uses it, even though it is declared last.
     */
    public final WallClockMarker resultCache = new WallClockMarker();
}
