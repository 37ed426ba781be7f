/*
 * Writes debug and error messages to the Android log, prefixed with the calling class, method,
 * file and line, and returns the text it wrote. debug and logError act only while enabled is true
 * and otherwise return an empty string. Both pass the current thread's stack to logCaller, which
 * skips the frames of the logging path and formats the first frame left. Errors are logged at
 * ERROR level with their stack trace appended, and debug output at INFO.
 */
package app.kit.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Locale;

public class LogHelper extends KitBase
{
	private static LogHelper INSTANCE = new LogHelper();
	private boolean enabled = false;

	LogHelper() {
	}

	static LogHelper getInstance() {
		return INSTANCE;
	}

	private String formatMessage(final Throwable tr, final Object... args) {
		String message = "";

		if (args.length > 0) {
			message = Arrays.toString(args);
		}

		if (tr != null) {
			message += "\n" + stackTraceToString(tr);
		}
		return message;
	}

	private String logCaller(final StackTraceElement[] stElements, final Throwable tr, final Object[] args) {
		String msg = "";
		// Frames that are native, from Thread or LogHelper, or whose method name contains log or
		// access$ are passed over, so KitBase.logError and synthetic accessors are skipped; a
		// caller method named catalog would be skipped too. If no frame is left, nothing is logged
		// and an empty string is returned.
		for (final StackTraceElement element : stElements) {
			if (element.isNativeMethod()) {
				continue;
			}
			if (element.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (element.getClassName().equals(LogHelper.class.getName())) {
				continue;
			}
			if (element.getMethodName().contains("log")) {
				continue;
			}
			if (element.getMethodName().contains("access$")) {
				continue;
			}

			String messageBody = formatMessage(tr, args);

			if (TextUtils.isEmpty(messageBody)) {
				messageBody = " ";
			}

			// The class name is cut after its last dot, so app.kit.core.DigestHelper prints as
			// DigestHelper.
			msg = String.format(
					Locale.US, "%s.%s(%s:%d) %s",
					element.getClassName().substring(element.getClassName().lastIndexOf(".") + 1),
					element.getMethodName(),
					element.getFileName(),
					element.getLineNumber(),
					messageBody);

			// Chunks never cross a newline and the newline itself is dropped. A 9000-character
			// single line prints as 0–4000, 4000–8000 and 8000–9000, after which start becomes
			// 9001 and the loop ends.
			if (msg.length() > 4000) {
				// print line by line, splitting lines longer than 4000 characters
				final int length = msg.length();
				int start = 0;
				while (start < length) {
					int end = msg.indexOf('\n', start);
					end = end == -1 ? length : end;
					while (true) {
						final int max = Math.min(end, start + 4000);
						Log.println(tr == null ? Log.INFO : Log.ERROR, "", msg.substring(start, max));
						if (max >= end) {
							start = max + 1;
							break;
						}
						start = max;
					}
				}
			} else {
				Log.println(tr != null ? Log.ERROR : Log.INFO, "", msg);
			}
			return msg;
		}
		return msg;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String debug(final Object... args) {
		String msg = "";
		if (enabled) {
			msg = logCaller(Thread.currentThread().getStackTrace(), null, args);
		}
		return msg;
	}

	public String stackTraceToString(final Throwable tr) {
		try {
			final ByteArrayOutputStream errorBuffer = new ByteArrayOutputStream();
			try {
				// The trace is captured in memory through a PrintStream, and toString decodes it
				// with the platform default charset.
				tr.printStackTrace(new PrintStream(errorBuffer));
				return errorBuffer.toString();
			} finally {
				getIoUtils().closeQuietly(errorBuffer);
			}

		} catch (final Throwable e) {
			// If capturing fails, that failure goes to standard error and an empty string is
			// returned.
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public String logError(final Throwable tr, final Object... args) {
		String msg = "";
		if (enabled) {
			msg = logCaller(Thread.currentThread().getStackTrace(), tr, args);
		}
		return msg;
	}
}
