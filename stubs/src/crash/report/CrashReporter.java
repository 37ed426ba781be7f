// Stand-in for crash.report.CrashReporter of a crash-reporting library, not served.
// Callers hand it caught exceptions with report(Throwable); here they go to the app's log (Timber).
package crash.report;

import timber.log.Timber;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.e(throwable);
    }
}
