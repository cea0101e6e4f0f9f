/*
 * Builds a "name/version" summary of a set of library versions once at construction. describe then
 * appends whatever versions the shared ModeHolder holds at call time, so entries added to the
 * holder after construction still show up.
 */
package app.holder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionReport {
    public final ModeHolder store;
    public final String versionSummary;

    public LibraryVersionReport(Set versions, ModeHolder store) {
        this.versionSummary = formatVersions(versions);
        this.store = store;
    }

    /**
     * Joins the entries with single spaces and no trailing space. For example, {a/1, b/2} gives
     * "a/1 b/2" in the set's iteration order, and an empty set gives "".
     */
    public static String formatVersions(Set versions) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = (LibraryVersion) iterator.next();
            sb.append(version.libraryName);
            sb.append('/');
            sb.append(version.version);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        ModeHolder modeHolder = this.store;
        Set set;
        // Locks on the holder's HashSet while wrapping it; the emptiness check below reads through
        // that read-only view.
        synchronized ((HashSet) modeHolder.target) {
            set = Collections.unmodifiableSet((HashSet) modeHolder.target);
        }
        // With no extra entries the precomputed summary is returned alone, avoiding a trailing
        // space.
        if (set.isEmpty()) {
            return this.versionSummary;
        }
        return this.versionSummary + " " + formatVersions(modeHolder.snapshotItems());
    }
}
