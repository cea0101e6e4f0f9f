/*
 * Reads a configuration response. Each data field is either a hash string or flag kept on this
 * reader, or a nested payload handed to one of five injected sub-readers. The hashes and
 * enableWelrezoEvents stay in public fields for the caller to read after parsing, and the
 * sub-readers keep whatever they parse. A null sub-reader is allowed: its key is logged and its
 * value skipped, so the stream stays aligned for the next field.
 */
package app.feed.json;

import android.util.JsonReader;

import app.api.json.AbstractPepperJsonReader;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

import java.io.IOException;

public final class ConfigurationJsonReader extends AbstractPepperJsonReader {

    /**
     * Any of these may be null. In that case the matching JSON key is logged as a warning and its
     * value is skipped instead of parsed.
     */
    public final MultiTypeJsonReader smileysParser;
    public final MultiTypeJsonReader badgesParser;

    public final LocationJsonReader locationsParser;
    public final CountryJsonReader countriesParser;
    public final ErrorPageThemeReader bririniaParser;

    /**
     * Each hash stays null when its key is absent from the response, and a repeated key overwrites
     * the earlier value.
     */
    public String smileysConfigurationHash;
    public String countryConfigurationHash;
    public String bririniaConfigurationHash;
    public String locationConfigurationHash;
    public String badgeConfigurationHash;
    public boolean enableWelrezoEvents;

    public ConfigurationJsonReader(MultiTypeJsonReader smileysParser,
                                   MultiTypeJsonReader badgesParser,
                                   LocationJsonReader locationsParser,
                                   CountryJsonReader countriesParser,
                                   ErrorPageThemeReader bririniaParser) {
        super();
        this.smileysParser = smileysParser;
        this.badgesParser = badgesParser;
        this.locationsParser = locationsParser;
        this.countriesParser = countriesParser;
        this.bririniaParser = bririniaParser;
    }

    @Override
    public final void readDataField(JsonReader pJsonReader, String name) throws IOException {
        // Keys are matched exactly and case-sensitively. The five hash keys are read with
        // nextString, so a JSON null in any of them throws instead of being stored.
        if ("smileys_configuration_hash".equals(name)) {
            smileysConfigurationHash = pJsonReader.nextString();
        } else if ("country_configuration_hash".equals(name)) {
            countryConfigurationHash = pJsonReader.nextString();
        } else if ("bririnia_configuration_hash".equals(name)) {
            bririniaConfigurationHash = pJsonReader.nextString();
        } else if ("location_configuration_hash".equals(name)) {
            locationConfigurationHash = pJsonReader.nextString();
        } else if ("badge_configuration_hash".equals(name)) {
            badgeConfigurationHash = pJsonReader.nextString();
        } else if ("enable_welrezo_events".equals(name)) {
            enableWelrezoEvents = pJsonReader.nextBoolean();
        } else if ("smileys".equals(name)) {
            if (smileysParser != null) {
                // smileys, badges and countries are arrays and go through readDataArray, whereas
                // locations and bririnia_configuration are single objects read with
                // readDataObject.
                smileysParser.readDataArray(pJsonReader);
            } else {
                Logger.warn(LogCategory.JSON_PARSER, "ConfigurationJsonReader", "onReadDataItemField() no parser to handle json key = " + name);
                // The value is skipped even though nothing is stored, because the reader would
                // otherwise stay on it and the next nextName call would fail.
                pJsonReader.skipValue();
            }
        } else if ("badges".equals(name)) {
            if (badgesParser != null) {
                badgesParser.readDataArray(pJsonReader);
            } else {
                Logger.warn(LogCategory.JSON_PARSER, "ConfigurationJsonReader", "onReadDataItemField() no parser to handle json key = " + name);
                pJsonReader.skipValue();
            }
        } else if ("locations".equals(name)) {
            if (locationsParser != null) {
                // isFull is set on the locations reader's dataSource before the object is read, so
                // it is already true while readDataObject runs. It is set only when a locations
                // key is present.
                locationsParser.dataSource.isFull = true;
                locationsParser.readDataObject(pJsonReader);
            } else {
                Logger.warn(LogCategory.JSON_PARSER, "ConfigurationJsonReader", "onReadDataItemField() no parser to handle json key = " + name);
                pJsonReader.skipValue();
            }
        } else if ("countries".equals(name)) {
            if (countriesParser != null) {
                countriesParser.readDataArray(pJsonReader);
            } else {
                Logger.warn(LogCategory.JSON_PARSER, "ConfigurationJsonReader", "onReadDataItemField() no parser to handle json key = " + name);
                pJsonReader.skipValue();
            }
        } else if ("bririnia_configuration".equals(name)) {
            if (bririniaParser != null) {
                bririniaParser.readDataObject(pJsonReader);
            } else {
                Logger.warn(LogCategory.JSON_PARSER, "ConfigurationJsonReader", "onReadDataItemField() no parser to handle json key = " + name);
                pJsonReader.skipValue();
            }
        } else {
            // Every other key is passed to the inherited skipUnhandledValue, so parsing continues
            // past it.
            skipUnhandledValue(pJsonReader);
        }
    }
}
