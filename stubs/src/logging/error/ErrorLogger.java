// Stand-in for logging.error.ErrorLogger of an error-logging library, not served.
// Callers hand it caught exceptions and failed requests; here they go to the app's log (Timber).
package logging.error;

import app.request.error.RequestException;

import timber.log.Timber;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logRequestError(RequestException error) {
        Timber.e(error, "request failed: %s", error.getText());
    }

    public static void logError(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }
}
