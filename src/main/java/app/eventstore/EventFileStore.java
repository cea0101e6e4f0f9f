/*
 * Keeps events as UTF-8 files on disk. recordEvent encodes a UserProfileViewModel with
 * ReportSerializer.ENCODER, writes the result to a per-session directory, then trims that
 * directory down to the quota from quotaProvider. The static helpers read, write and delete files.
 * The listing methods collect files and names from the directories held by the paths object. The
 * per-instance counter gives each event file written through one store a distinct number.
 */
package app.eventstore;

import app.globalcommand.IndexedComparator;

import app.content.ToStringHelper;

import app.mappers.ResponseMappers;

import app.events.EventExecutor;

import app.db.converter.UserProfileViewModel;
import app.db.converter.InjectionProvider;

import app.serialization.ReportSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class EventFileStore {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_FILE_COUNT = 15;
    public static final ReportSerializer serializer = new ReportSerializer();
    public static final IndexedComparator fileNameComparator = new IndexedComparator(9);
    public static final ResponseMappers fileFilter = new ResponseMappers(7);
    /**
     * Starts at 0 for each store. getAndIncrement hands each recordEvent call its own value even
     * when calls run concurrently.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final AdRequestFactory paths;
    public final InjectionProvider quotaProvider;
    public final EventExecutor executor;

    public EventFileStore(
            final AdRequestFactory paths, final InjectionProvider quotaProvider, final EventExecutor executor) {
        this.paths = paths;
        this.quotaProvider = quotaProvider;
        this.executor = executor;
    }

    /**
     * Deletes each File in the list and ignores the boolean that File.delete returns, so a file
     * that cannot be removed is skipped silently.
     */
    public static void deleteFiles(final List list) {
        for (final File file : (List<File>) list) {
            file.delete();
        }
    }

    /**
     * Reads the whole file in 8192-byte chunks into memory and decodes it as UTF-8. The stream is
     * closed in finally even when a read throws.
     */
    public static String readFile(final File file) throws IOException {
        final byte[] buffer = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            while (true) {
                final int read;
                // FileInputStream.read returns -1 at end of file, so any non-positive count ends
                // the loop.
                if ((read = in.read(buffer)) <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
        return new String(byteArrayOutputStream.toByteArray(), EventFileStore.UTF_8);
    }

    public static void writeFile(final File file, final String s) throws IOException {
        try (final OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), EventFileStore.UTF_8)) {
            out.write(s);
        }
    }

    /**
     * Returns the priority and secondary directory files merged and sorted together, followed by
     * the report files sorted on their own. Report files therefore always come after the other two
     * groups, whatever the comparator would say.
     */
    public ArrayList listAllFiles() {
        final ArrayList list = new ArrayList();
        final AdRequestFactory paths = this.paths;

        list.addAll(AdRequestFactory.asList(((File)paths.priorityDir).listFiles()));
        list.addAll(AdRequestFactory.asList(((File)paths.secondaryDir).listFiles()));
        final IndexedComparator fileNameComparator = EventFileStore.fileNameComparator;
        Collections.sort(list, fileNameComparator);

        final List reportFiles = AdRequestFactory.asList(((File)paths.reportsDir).listFiles());
        Collections.sort(reportFiles, fileNameComparator);

        list.addAll(reportFiles);

        return list;
    }

    public NavigableSet listNamesDescending() {
        // The TreeSet removes duplicate names and orders them by natural String order;
        // descendingSet then gives a reversed view of it.
        return new TreeSet<>(AdRequestFactory.asList(((File)this.paths.sessionsDir).list())).descendingSet();
    }

    /**
     * Writes one encoded event into the session directory named by parent, then deletes files from
     * the front of that directory's sorted listing until at most maxEventFiles remain.
     */
    public void recordEvent(
            final UserProfileViewModel userProfileViewModel, final String parent, final boolean highPriority) {
        final AdRequestFactory paths = this.paths;

        // The quota is read on every call, so a settings change takes effect from the next
        // recorded event.
        final int maxFiles = this.quotaProvider.getSettings().limits.maxEventFiles;
        final String json = ReportSerializer.ENCODER.encode(userProfileViewModel);

        final Locale us = Locale.US;

        final int andIncrement = eventCounter.getAndIncrement();

        // Zero-pads the counter to ten digits; for example, 42 becomes 0000000042.
        final String format = String.format(us, "%010d", andIncrement);
        final String string = format;
        // The name is built from the event prefix and the padded counter, plus an underscore
        // suffix for high-priority events.
        final String fileName = ToStringHelper.concat(
                "event",
                string,
                highPriority ?
                        "_" :
                        "");

        // A failed write is logged, and the trim below still runs.
        try {
            writeFile(paths.getSessionFile(parent, fileName), json);
        }
        catch (final IOException ex) {
            Logger.getLogger(EventFileStore.class.getName()).log(
                    Level.WARNING, "Could not write event file " + fileName + " for session " + parent, ex);
        }

        final ResponseMappers fileFilter = new ResponseMappers(8);

        // The session directory is created here if absent, before it is listed for trimming.
        final File file = new File((File)paths.sessionsDir, parent);
        file.mkdirs();

        final List sessionFiles = AdRequestFactory.asList(file.listFiles(fileFilter));

        // The trim loop relies on this order: the files that sort first are the ones deleted.
        Collections.sort(sessionFiles, new IndexedComparator(10));

        // Worked case: with maxFiles 15 and 18 files, the first three in sorted order are deleted
        // (18, 17, 16), and the loop returns once the count reaches 15.
        int remaining = sessionFiles.size();

        final Iterator<File> iterator = sessionFiles.iterator();

        // drop the oldest files until the per-session limit is met
        while (iterator.hasNext()) {
            if (remaining <= maxFiles) {
                return;
            }
            AdRequestFactory.deleteFile(iterator.next());
            --remaining;
        }
    }
}
