/*
 * Collects the string fields of an error page theme from JSON and later writes them into an
 * Android Bundle, turning the colour strings into colour ints. readDataField is called once per
 * key: recognised keys are stored and counted in fieldCount, which onBeginItem resets, and any
 * other key is skipped. fillBundle is meant to run after reading, since it reads the stored fields
 * as they are.
 */
package app.feed.json;

import android.graphics.Color;
import android.os.Bundle;
import android.util.JsonReader;

import app.api.json.AbstractPepperJsonReader;

import java.io.IOException;

public final class ErrorPageThemeReader extends AbstractPepperJsonReader {
    public String backgroundColor;
    public String backgroundUri;
    public String errorFromCampaignSubtitle;
    public String errorFromCampaignTitle;
    public String errorGradientBottomColor;
    public String errorGradientTopColor;
    public String errorImageUri;
    public String errorSubtitle;
    public String errorSubtitleForegroundColor;
    public String errorTitle;
    public String errorTitleForegroundColor;
    public String foregroundColor;
    /**
     * Number of recognised keys in the current item, including icon_uri and homepage_uri, whose
     * values are read and dropped. For an item with foreground_color, icon_uri and one unknown key
     * it ends at 2; a repeated key counts twice.
     */
    public int fieldCount;
    public String mascotImageUri;

    @Override
    public final void readDataField(JsonReader reader, String name) throws IOException {

        if ("foreground_color".equals(name)) {
            this.foregroundColor = reader.nextString();
            ++fieldCount;
        } else if ("background_color".equals(name)) {
            this.backgroundColor = reader.nextString();
            ++fieldCount;
        } else if ("background_uri".equals(name)) {
            this.backgroundUri = reader.nextString();
            ++fieldCount;
        } else if ("icon_uri".equals(name)) {
            // The value is consumed so the reader stays on the next key, but it is not kept; the
            // key still raises fieldCount.
            reader.nextString();
            ++fieldCount;
        } else if ("error_title".equals(name)) {
            this.errorTitle = reader.nextString();
            ++fieldCount;
        } else if ("error_subtitle".equals(name)) {
            this.errorSubtitle = reader.nextString();
            ++fieldCount;
        } else if ("homepage_uri".equals(name)) {
            reader.nextString();
            ++fieldCount;
        } else if ("error_from_campaign_subtitle".equals(name)) {
            this.errorFromCampaignSubtitle = reader.nextString();
            ++fieldCount;
        } else if ("error_from_campaign_title".equals(name)) {
            this.errorFromCampaignTitle = reader.nextString();
            ++fieldCount;
        } else if ("mascot_image_uri".equals(name)) {
            this.mascotImageUri = reader.nextString();
            ++fieldCount;
        } else if ("error_image_uri".equals(name)) {
            this.errorImageUri = reader.nextString();
            ++fieldCount;
        } else if ("error_title_foreground_color".equals(name)) {
            this.errorTitleForegroundColor = reader.nextString();
            ++fieldCount;
        } else if ("error_subtitle_foreground_color".equals(name)) {
            this.errorSubtitleForegroundColor = reader.nextString();
            ++fieldCount;
        } else if ("error_gradient_top_color".equals(name)) {
            this.errorGradientTopColor = reader.nextString();
            ++fieldCount;
        } else if ("error_gradient_bottom_color".equals(name)) {
            this.errorGradientBottomColor = reader.nextString();
            ++fieldCount;
        } else {
            // Unrecognised keys have their whole value skipped and do not change fieldCount.
            AbstractPepperJsonReader.skipIgnoredValue(reader);
        }
    }

    @Override
    public final void onBeginItem() {
        // Resets the counter per item so counts from an earlier item do not carry over.
        fieldCount = 0;
    }

    public final void fillBundle(Bundle bundle) {
        // The title entry is always null; the theme's own title is stored under error_title.
        bundle.putString("title", null);
        bundle.putString("background_uri", backgroundUri);
        bundle.putString("error_title", errorTitle);
        bundle.putString("error_subtitle", errorSubtitle);
        bundle.putString("error_from_campaign_subtitle", errorFromCampaignSubtitle);
        bundle.putString("error_from_campaign_title", errorFromCampaignTitle);
        bundle.putString("mascot_image_uri", mascotImageUri);
        bundle.putString("error_image_uri", errorImageUri);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and a
        // field whose key never arrived is null, so all six colour keys must have been read with
        // valid values or the call fails. For example "#FF0000" becomes the int 0xFFFF0000.
        bundle.putInt("foreground_color", Color.parseColor(foregroundColor));
        bundle.putInt("background_color", Color.parseColor(backgroundColor));
        bundle.putInt("error_gradient_bottom_color", Color.parseColor(errorGradientBottomColor));
        bundle.putInt("error_gradient_top_color", Color.parseColor(errorGradientTopColor));
        bundle.putInt("error_title_foreground_color", Color.parseColor(errorTitleForegroundColor));
        bundle.putInt("error_subtitle_foreground_color", Color.parseColor(errorSubtitleForegroundColor));
    }
}
