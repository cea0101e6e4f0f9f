/*
 * Builds, once when the class is loaded, an int table that turns a GalleryEdgeState ordinal into
 * the case number a switch over that enum jumps to. Each slot is written in its own try block that
 * swallows NoSuchFieldError, so an error of that kind leaves its slot at 0 and does not stop the
 * rest of the table being filled.
 */
package app.feed2;

import app.gallery.GalleryEdgeState;
import app.gallery.GalleryPhase;
import app.galleryedge.GalleryEdgeStateCompanion;
import app.galleryphase.GalleryPhaseCompanion;

public abstract class EnumMappings {
    // Ordinal-to-branch table for GalleryEdgeState.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The GalleryPhase table is filled in but not kept.
        int[] iArr = new int[GalleryPhase.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryPhaseCompanion companion = GalleryPhase.companion;
            iArr[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryPhaseCompanion companion = GalleryPhase.companion;
            iArr[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryPhaseCompanion companion = GalleryPhase.companion;
            iArr[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryPhaseCompanion companion = GalleryPhase.companion;
            iArr[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryPhaseCompanion companion = GalleryPhase.companion;
            iArr[2] = 6;
        } catch (NoSuchFieldError e) {
        }
        // Sized to the enum's constant count, so any slot not set below stays 0, which matches no
        // case number.
        int[] iArr2 = new int[GalleryEdgeState.values().length];
        try {
            iArr2[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryEdgeStateCompanion companion = GalleryEdgeState.companion;
            iArr2[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryEdgeStateCompanion companion = GalleryEdgeState.companion;
            iArr2[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            GalleryEdgeStateCompanion companion = GalleryEdgeState.companion;
            // Ordinal 0 gets case 4 while ordinals 1 to 3 keep their own number; for example,
            // ordinal 2 maps to case 2.
            iArr2[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr2;
    }
}
