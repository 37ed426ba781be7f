/*
 * Acts as a shared service locator and utility base: any instance can reach the single application
 * Context and the other helpers through its getters. Helpers requested through getService extend
 * it and are created by reflection on first request, then cached in one static map keyed by class.
 * The logger, executor, cache manager and SQLite store come from their own getInstance methods
 * instead. init stores the first non-null Context it is given, and later calls leave it in place.
 */
package app.kit.core;

import android.content.Context;

import com.ixvoro.android.kit.tool.sqlite.DataSourceStore;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class KitBase
{
	/**
	 * Static, so every instance shares it, and each service class maps to one instance for the
	 * process.
	 */
	private static final HashMap<Class<? extends KitBase>, KitBase> services = new HashMap<>();
	private Context context = null;

	KitBase() {
	}

	public static void init(final Context context) {
		if (getKit().getContext() == null) {
			getKit().setContext(context);
		}
	}

	public static KitBase getKit() {
		return Holder.INSTANCE;
	}

	// one lazily created instance per service class
	private <T extends KitBase> T getService(final Class<T> clazz) {
		try {
			KitBase service;
			if ((service = services.get(clazz)) == null) {
				// Reflection needs a no-argument constructor reachable from this package; any
				// construction failure is rethrown unchecked with the class named.
				services.put(clazz, service = (T) clazz.newInstance());
			}
			return (T) service;
		} catch (final Exception cause) {
			throw new RuntimeException("Cannot create an instance of " + clazz, cause);
		}
	}

	public FileHelper getFileHelper() {
		return getService(FileHelper.class);
	}

	public IoUtils getIoUtils() {
		return getService(IoUtils.class);
	}

	public boolean isEmpty(final CharSequence str) {
		return str == null || str.length() == 0;
	}

	public boolean isNotEmpty(final CharSequence str) {
		return !isEmpty(str);
	}

	public HexUtils getHexUtils() {
		return getService(HexUtils.class);
	}

	public LocaleHelper getLocaleHelper() {
		return getService(LocaleHelper.class);
	}

	public ToastHelper getToastHelper() {
		return getService(ToastHelper.class);
	}

	public boolean isNotNull(final Object obj) {
		return !isNull(obj);
	}

	public UiHelper getUiHelper() {
		return getService(UiHelper.class);
	}

	public DigestHelper getDigestHelper() {
		return getService(DigestHelper.class);
	}

	public final Context getContext() {
		// Reads the singleton's field, so every helper sees the Context set by init even though
		// its own context field stays null.
		return getKit().context;
	}

	final Context orContext(final Context input) {
		// Falls back to the shared Context when the caller passes null.
		return isNull(input) ? getContext() : input;
	}

	public ClipboardHelper getClipboardHelper() {
		return getService(ClipboardHelper.class);
	}

	public CacheManager getCacheManager() {
		return CacheManager.getInstance();
	}

	public String debug(final Object... args) {
		return getLogger().debug(args);
	}

	public LogHelper getLogger() {
		return LogHelper.getInstance();
	}

	public DataSourceStore getSqliteService() {
		return DataSourceStore.getInstance();
	}

	public <T> T callSafely(final Callable<T> callable) {
		return callOrDefault(callable, null);
	}

	public boolean isNull(final Object obj) {
		return obj == null;
	}

	public <T> T callOrDefault(final Callable<T> callable, final T defaults) {
		try {
			// Catches Throwable, Errors included, logs it and returns the given default;
			// callSafely uses null as that default.
			return callable.call();
		} catch (final Throwable t) {
			logError(t);
			return defaults;
		}
	}

	public JsonHelper getGsonService() {
		return getService(JsonHelper.class);
	}

	final void setContext(final Context context) {
		this.context = context;
	}

	public ExecutorHelper getExecutor() {
		return ExecutorHelper.getInstance();
	}

	public String logError(final Throwable tr, final Object... args) {
		return getLogger().logError(tr, args);
	}

	private static class Holder
	{
		private static final KitBase INSTANCE = new KitBase();
	}
}
