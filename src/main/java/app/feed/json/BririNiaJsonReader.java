/*
 * Turns one promotional JSON object into strings plus a nested prize, then copies them into an
 * Android Bundle under fixed keys. The JSON traversal calls readDataField once per key of the
 * object. Each known key fills a public field, and a "prize" key hands its nested object to a
 * PrizeJsonReader. After parsing, writeToBundle copies text and URIs as they are and turns each
 * color string into an int with Color.parseColor, storing a fixed fallback color whenever parsing
 * throws.
 */
package app.feed.json;

import android.graphics.Color;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;

import reporting.ErrorReporter;
import app.api.json.AbstractPepperJsonReader;

public final class BririNiaJsonReader extends AbstractPepperJsonReader {
    public String buttonBackgroundColor;
    public String buttonForegroundColor;
    public String buttonText;
    public String buttonUri;
    public String gradientBottomColor;
    public String gradientTopColor;
    public String mascotImageUri;
    public PrizeJsonReader prize;
    public String prizeForegroundColor;
    public String subtitle;
    public String title;

    @Override
    public final void readDataField(final JsonReader reader, final String s) throws IOException {
        // Each branch consumes exactly one value, so the next call finds the reader on the
        // following name. Note that the JSON key "foreground_color" is stored in
        // prizeForegroundColor.
        if (s.equals("bririnia_image_uri")) {
            this.mascotImageUri = reader.nextString();
        } else if (s.equals("button_uri")) {
            this.buttonUri = reader.nextString();
        } else if (s.equals("title")) {
            this.title = reader.nextString();
        } else if (s.equals("subtitle")) {
            this.subtitle = reader.nextString();
        } else if (s.equals("button_text")) {
            this.buttonText = reader.nextString();
        } else if (s.equals("button_background_color")) {
            this.buttonBackgroundColor = reader.nextString();
        } else if (s.equals("button_foreground_color")) {
            this.buttonForegroundColor = reader.nextString();
        } else if (s.equals("foreground_color")) {
            this.prizeForegroundColor = reader.nextString();
        } else if (s.equals("gradient_top_color")) {
            this.gradientTopColor = reader.nextString();
        } else if (s.equals("gradient_bottom_color")) {
            this.gradientBottomColor = reader.nextString();
        } else if (s.equals("prize")) {
            // An existing PrizeJsonReader is reused, so a second "prize" key in the same object
            // reads into the same instance and overwrites only the fields it carries.
            if (this.prize == null) {
                this.prize = new PrizeJsonReader();
            }
            this.prize.readDataObject(reader);
        } else {
            // The value of an unknown key is skipped so the stream stays aligned on the next key.
            AbstractPepperJsonReader.skipIgnoredValue(reader);
        }
    }

    public final void writeToBundle(final Bundle bundle) {
        bundle.putString("com.tippingcanoe.hukd:key:button_uri", this.buttonUri);
        bundle.putString("com.tippingcanoe.hukd:key:bririnia_image_uri", this.mascotImageUri);
        bundle.putString("com.tippingcanoe.hukd:key:title", this.title);
        bundle.putString("com.tippingcanoe.hukd:key:subtitle", this.subtitle);
        bundle.putString("com.tippingcanoe.hukd:key:button_text", this.buttonText);
        // The instructions key is always written as null; prize instructions go under prize_text
        // further down.
        bundle.putString("com.tippingcanoe.hukd:key:instructions", null);

        // Each color has its own try, so one bad string does not stop the rest from being written.
        // Any exception from Color.parseColor, for example on an unrecognized string, is reported
        // and replaced. The fallback -1 is 0xFFFFFFFF, opaque white, which is used for the
        // background and gradient colors.
        try {
            bundle.putInt("com.tippingcanoe.hukd:key:prize_button_background_color", Color.parseColor(this.buttonBackgroundColor));
        } catch (Exception ex) {
            ErrorReporter.report(ex);

            bundle.putInt("com.tippingcanoe.hukd:key:prize_button_background_color", -1);
        }

        try {
            bundle.putInt("com.tippingcanoe.hukd:key:prize_button_foreground_color", Color.parseColor(this.buttonForegroundColor));
        } catch (Exception ex) {
            ErrorReporter.report(ex);

            // Opaque black is the default for text-type colors.
            bundle.putInt("com.tippingcanoe.hukd:key:prize_button_foreground_color", Color.BLACK);
        }

        try {
            bundle.putInt("com.tippingcanoe.hukd:key:prize_foreground_color", Color.parseColor(this.prizeForegroundColor));
        } catch (Exception ex) {
            ErrorReporter.report(ex);

            bundle.putInt("com.tippingcanoe.hukd:key:prize_foreground_color", Color.BLACK);
        }

        try {
            bundle.putInt("com.tippingcanoe.hukd:key:prize_gradient_bottom_color", Color.parseColor(this.gradientBottomColor));
        } catch (Exception ex2) {
            ErrorReporter.report(ex2);

            bundle.putInt("com.tippingcanoe.hukd:key:prize_gradient_bottom_color", -1);
        }

        try {
            bundle.putInt("com.tippingcanoe.hukd:key:prize_gradient_top_color", Color.parseColor(this.gradientTopColor));
        } catch (Exception ex3) {
            ErrorReporter.report(ex3);

            bundle.putInt("com.tippingcanoe.hukd:key:prize_gradient_top_color", -1);
        }

        final PrizeJsonReader prize = this.prize;

        // Without a prize object none of the six keys below are put, so a bundle reader sees them
        // as absent. The five color keys above are written in either case.
        if (prize != null) {
            bundle.putString("com.tippingcanoe.hukd:key:prize_image_uri", prize.imageUri);
            // The prize name goes under prize_title, and its instructions under prize_text.
            bundle.putString("com.tippingcanoe.hukd:key:prize_title", this.prize.name);
            bundle.putString("com.tippingcanoe.hukd:key:prize_text", this.prize.instructions);

            try {
                bundle.putInt("com.tippingcanoe.hukd:key:prize_background_color", Color.parseColor(this.prize.backgroundColor));
            } catch (Exception ex4) {
                ErrorReporter.report(ex4);

                bundle.putInt("com.tippingcanoe.hukd:key:prize_background_color", -1);
            }

            try {
                bundle.putInt("com.tippingcanoe.hukd:key:prize_instructions_color", Color.parseColor(this.prize.instructionsColor));
            } catch (Exception ex5) {
                ErrorReporter.report(ex5);

                bundle.putInt("com.tippingcanoe.hukd:key:prize_instructions_color", Color.BLACK);
            }

            try {
                bundle.putInt("com.tippingcanoe.hukd:key:prize_name_color", Color.parseColor(this.prize.nameColor));
            } catch (Exception ex6) {
                ErrorReporter.report(ex6);

                bundle.putInt("com.tippingcanoe.hukd:key:prize_name_color", Color.BLACK);
            }
        }
    }
}
