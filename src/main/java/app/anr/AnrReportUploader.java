/*
 * Reads ANR report files from the instrument cache directory, parses each, keeps the valid ones,
 * sorts them and sends at most five as a JSON array in an anr_reports instrument event. The run is
 * skipped when CrashGuard has this class registered or AnrConfig reports the feature disabled. Any
 * Throwable raised along the way goes to CrashGuard.reportCrash instead of escaping to the caller.
 */
package app.anr;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import util.collections.ListUtils;

import app.compare.ReportComparator;

import app.ranges.IntProgression;

import app.anr.support.AnrConfig;
import app.anr.support.AnrFileFilter;

import app.dispatch.Converters;
import app.form2.TextBinder;
import app.instrument.InstrumentReports;

import app.anr.model.AnrReport;

import crash.guard.CrashGuard;

public abstract class AnrReportUploader {
  public static final AtomicBoolean uploading = new AtomicBoolean(false);

  public static final void sendAnrReports() {
    if (!CrashGuard.isRegistered(AnrReportUploader.class)) {
      try {
        if (AnrConfig.isDisabled()) {
          return;
        }

        File[] anrReports = null;

        File cacheDir = InstrumentReports.getInstrumentCacheDir();
        if (cacheDir == null) {
          // A missing cache directory and a failed listing both become an empty array, so the
          // event is still sent, with an empty report list.
          anrReports = new File[0];
        } else {
          anrReports = cacheDir.listFiles(new AnrFileFilter(2));
          if (anrReports == null) {
            anrReports = new File[0];
          }
        }

        ArrayList reports = new ArrayList(anrReports.length);

        for (File anrReport : anrReports) {
          reports.add(TextBinder.fromFile(anrReport));
        }

        Collection candidates = new ArrayList();
        for (Object report : reports) {
          if (((AnrReport) report).isValid()) {
            candidates.add(report);
          }
        }

        // ReportComparator(4) fixes the order, and so decides which five go out when more than
        // five are valid.
        List validReports = ListUtils.sortedWith(new ReportComparator(4), candidates);

        JSONArray reportContents = new JSONArray();

        // At most the first five reports are sent
        Iterator reportIterator = Converters.range(0, Math.min(validReports.size(), 5)).iterator();

        // For example, eight valid reports give indices 0 to 4, while two valid reports give only
        // 0 and 1.
        while (reportIterator.hasNext()) {
          reportContents.put(validReports.get(((IntProgression) reportIterator).nextInt()));
        }

        // The handler receives the whole sorted valid list, not only the reports placed in the
        // event.
        InstrumentReports.sendInstrumentEvent(
                "anr_reports",
                reportContents,
                new ReportSentHandler(0, validReports)
        );
      } catch (Throwable e) {
        CrashGuard.reportCrash(AnrReportUploader.class, e);
      }
    }
  }
}
