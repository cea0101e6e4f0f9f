/*
 * Parses event items into EventEntity rows and, when requested, EventStatisticEntity rows,
 * appended to the shared dataSource.readIds list. For each item, onReadStarted clears the draft,
 * readDataField fills an EventDraft, and onReadFinished2 validates it and builds the entities. A
 * destination key goes to a lazily created DestinationJsonReader that writes to the same
 * dataSource, and its returned hash becomes the event's destination reference. Cursor objects are
 * read and discarded.
 */
package app.feed.json;

import android.content.Context;
import android.graphics.Color;
import android.util.JsonReader;

import java.util.ArrayList;

import app.api.json.CountingJsonReader;
import app.compose.widgets.ComposeSupport;
import app.entity.EventDraft;
import app.entity.EventEntity;
import app.entity.EventStatisticDraft;
import app.entity.EventStatisticEntity;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

import java.io.IOException;

public final class EventJsonReader extends CountingJsonReader {

    /**
     * Null until a statistics object is parsed for the current item, and reset by onReadStarted.
     */
    public EventStatisticDraft statisticsData;
    /**
     * -1 until event_id is read. Statistics parsing checks it to attach the row to its event.
     */
    public long eventId;
    public EventDraft eventData;
    /**
     * Fixed at construction. When false, a statistics key is skipped and logged at debug level.
     */
    public final boolean statisticsRequested;
    /**
     * Created on the first destination key, then reused for later items.
     */
    public DestinationJsonReader destinationReader;

    public EventJsonReader(Context pContext, SyncResult pDataSource,
                           boolean pStatisticsRequested) {
        super(pContext, pDataSource);
        eventId = -1;
        statisticsRequested = pStatisticsRequested;
        eventData = new EventDraft();
    }

    @Override
    public final void onBeginResponse() {
        // Resets the inherited item count at the start of each response.
        dataCount = 0;
    }

    @Override
    public final void onBeginData() {
    }

    @Override
    public final void readCursors(JsonReader pJsonReader) throws IOException {
        // Every cursor entry is skipped, so this reader never exposes pagination cursors.
        pJsonReader.beginObject();
        while (pJsonReader.hasNext()) {
            pJsonReader.nextName();
            skipUnhandledValue(pJsonReader);
        }
        pJsonReader.endObject();
    }

    @Override
    public final void onReadStarted() {
        eventData = new EventDraft();
        eventId = -1;
        statisticsData = null;
    }

    @Override
    public final void onReadFinished2() {
        final EventDraft e = eventData;
        final EventEntity evt;
        int fgColor;
        int bgCOlor;
        // All six strings are required, and if any is missing the event is dropped. For example,
        // an item without a destination key leaves the hash null and yields no EventEntity, though
        // its statistics may still be stored below.
        if (e.getBackgroundColor() == null || e.getForegroundColor() == null || e.getTitle() == null || e.getDescription() == null
                || e.getDescriptionWithoutLineBreaks() == null || e.getDestinationHash() == null) {
            evt = null;
        } else {
            try {
                // An unparseable color falls back to 0 while the raw string is still stored. For
                // example, "notacolor" gives fgColor 0 with foregroundColor "notacolor".
                fgColor = Color.parseColor(e.getForegroundColor());
            } catch (Exception ex) {
                fgColor = 0;
            }
            try {
                bgCOlor = Color.parseColor(e.getBackgroundColor());
            } catch (Exception ex) {
                bgCOlor = 0;
            }
            evt = new EventEntity(e.getId(), e.getBackgroundColor(), bgCOlor, e.getDashboardLogosSmartphoneUrl(),
                    e.getDashboardLogosTabletUrl(), e.getDescription(), e.getDescriptionWithoutLineBreaks(),
                    e.getDestinationHash(), e.getForegroundColor(), fgColor, e.getHeroBannerSmartphoneUrl(),
                    e.getHeroBannerTabletUrl(), e.getIconDetailUrl(), e.getIconListUrl(), e.getPepperUrl(),
                    e.getStartDate(), e.getTitle(), e.getShouldBeDisplayedAsBannerInList());
        }
        if (evt != null) {
            if (dataSource.readIds == null) {
                dataSource.readIds = new ArrayList();
            }
            // A later event with the same id replaces the earlier one when stored (INSERT OR REPLACE).
            dataSource.readIds.add(evt);
        }

        final EventStatisticDraft s = statisticsData;
        // Statistics are stored separately from the event, even when the event itself was dropped
        // above.
        if (s != null) {
            final EventStatisticEntity eventStatistics
                    = new EventStatisticEntity(s.activeThreadCount, s.id, s.merchantCount);

            if (dataSource.readIds == null) {
                dataSource.readIds = new ArrayList();
            }
            // The statistics row's id is the event id, stored in the draft at parse time.
            dataSource.readIds.add(eventStatistics);
        } else {
            Logger.warn(LogCategory.JSON_PARSER, "EventJsonReader", "onAddContentProviderOperations() parse Statistics is enable but nothing to insert.", null);
        }
    }

    @Override
    public final void readDataField(JsonReader pJsonReader, String pName) throws IOException {
        if ("event_id".equals(pName)) {
            eventId = pJsonReader.nextLong();
            eventData.setId(eventId);
        } else if ("title".equals(pName)) {
            eventData.setTitle(pJsonReader.nextString());
        } else if ("header_description".equals(pName)) {
            // The raw description is kept as-is, and a second copy goes through
            // ComposeSupport.normalizeLines for the line-break-free variant.
            String s = pJsonReader.nextString();
            eventData.setDescription(s);
            eventData.setDescriptionWithoutLineBreaks(ComposeSupport.normalizeLines(s));
        } else if ("foreground_color".equals(pName)) {
            eventData.setForegroundColor(pJsonReader.nextString());
        } else if ("background_color".equals(pName)) {
            eventData.setBackgroundColor(pJsonReader.nextString());
        } else if ("event_date".equals(pName)) {
            // readTimestamp is inherited, and its result becomes the start date.
            eventData.setStartDate(readTimestamp(pJsonReader));
        } else if ("icon_detail_url".equals(pName)) {
            eventData.setIconDetailUrl(pJsonReader.nextString());
        } else if ("icon_list_url".equals(pName)) {
            eventData.setIconListUrl(pJsonReader.nextString());
        } else if ("pepper_url".equals(pName)) {
            eventData.setPepperUrl(pJsonReader.nextString());
        } else if ("dashboard_logos_smartphone_url".equals(pName)) {
            eventData.setDashboardLogosSmartphoneUrl(pJsonReader.nextString());
        } else if ("dashboard_logos_tablet_url".equals(pName)) {
            eventData.setDashboardLogosTabletUrl(pJsonReader.nextString());
        } else if ("hero_banner_smartphone_url".equals(pName)) {
            eventData.setHeroBannerSmartphoneUrl(pJsonReader.nextString());
        } else if ("hero_banner_tablet_url".equals(pName)) {
            eventData.setHeroBannerTabletUrl(pJsonReader.nextString());
        } else if ("should_be_displayed_as_a_banner_in_main_thread_lists".equals(pName)) {
            eventData.setShouldBeDisplayedAsBannerInList(pJsonReader.nextBoolean());
        } else if ("statistics".equals(pName)) {
            if (statisticsRequested) {
                // The id comes from eventId, so statistics are kept only when event_id appears
                // before statistics in the item. Otherwise the value is skipped with a warning.
                final long lEventId = eventId;
                if (lEventId > -1) {
                    final EventStatisticDraft eventStatistics = new EventStatisticDraft();
                    eventStatistics.id = lEventId;
                    pJsonReader.beginObject();
                    // Only the two counts are read and other statistic keys are skipped. A missing
                    // count keeps whatever EventStatisticDraft starts with.
                    while (pJsonReader.hasNext()) {
                        String nameStat = pJsonReader.nextName();
                        if ("active_thread_count".equals(nameStat)) {
                            eventStatistics.activeThreadCount = pJsonReader.nextInt();
                        } else if ("merchants_count".equals(nameStat)) {
                            // merchants_count is stored in merchantCount and
                            // active_thread_count in activeThreadCount.
                            eventStatistics.merchantCount = pJsonReader.nextInt();
                        } else {
                            pJsonReader.skipValue();
                        }
                    }
                    pJsonReader.endObject();
                    // Assigned only after endObject, so a failure inside the object leaves
                    // statisticsData unchanged for this item.
                    statisticsData = eventStatistics;
                } else {
                    Logger.warn(LogCategory.JSON_PARSER, "EventJsonReader", "mEventId not set when parsing statistics", null);
                    pJsonReader.skipValue();
                }
            } else {
                Logger.debug(LogCategory.JSON_PARSER, "EventJsonReader", "statistics key is in the JSON but we didn't ask for it.", null);
                pJsonReader.skipValue();
            }
        } else if ("destination".equals(pName)) {
            // The nested reader shares mContext and dataSource, so its destination entities land
            // in the same result as the events.
            if (destinationReader == null) {
                destinationReader = new DestinationJsonReader(mContext, dataSource);
            }
            // Passing this reader's timestampMillis gives the destination the same timestamp as
            // the event being parsed.
            final String destinationHash = destinationReader.parseDestination(pJsonReader, timestampMillis);
            eventData.setDestinationHash(destinationHash);
        } else {
            skipUnhandledValue(pJsonReader);
        }
    }
}
