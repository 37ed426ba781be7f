/*
 * Gives the kit one process-wide worker pool and a main-thread Handler, so callers can run work in
 * the background and hop back onto the main looper. callAsync runs a Callable on the pool and
 * delivers its result, or null on failure, through LiveData. post and postDelayed send Runnables
 * to the main looper, or run them inline when already there with no delay.
 */
package app.kit.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHelper extends KitBase
{
	private static volatile ExecutorHelper instance = null;
	private final ThreadFactory threadFactory = new ThreadFactory()
	{
		private final AtomicInteger counter = new AtomicInteger(1);

		@Override
		public Thread newThread(final Runnable r) {
			return new Thread(r, "ExecutorKit #" + counter.getAndIncrement());
		}
	};
	/**
	 * With a SynchronousQueue no task waits in a queue: each submission goes to an idle thread or
	 * starts a new one, and threads beyond the two core ones end after 60 idle seconds.
	 * CallerRunsPolicy runs any rejected task on the submitting thread.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			2, Integer.MAX_VALUE,
			60, TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>(),
			threadFactory,
			new ThreadPoolExecutor.CallerRunsPolicy()
	);
	private volatile Handler mainHandler;
	private final Object lock = new Object();

	private ExecutorHelper() {
	}

	/**
	 * Double-checked locking, where the volatile field makes the constructed instance visible to
	 * threads that skip the lock.
	 */
	static ExecutorHelper getInstance() {
		if (instance != null) {
			return instance;
		}

		synchronized (ExecutorHelper.class) {
			if (instance == null) {
				instance = new ExecutorHelper();
			}
		}
		return instance;
	}

	public boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public void postDelayed(final Runnable action, final long delayMillis) {
		if (action == null) {
			return;
		}
		// On the main thread with zero delay the action finishes before post returns; from any
		// other thread it is only queued and runs later.
		if (isMainThread() && delayMillis == 0L) {
			action.run();
		} else {
			getMainHandler().postDelayed(action, delayMillis);
		}
	}

	public <V> LiveData<V> callAsync(final Callable<V> callable) {
		final MutableLiveData<V> liveData = new MutableLiveData<>();
		execute(new Runnable() {
					@Override
					public void run() {
						final V result = callSafely(callable);
						// postValue is needed because this runs on a pool thread, and the value
						// reaches observers later on the main thread.
						liveData.postValue(result);
					}
				}
		);
		return liveData;
	}

	public Handler getMainHandler() {
		if (mainHandler == null) {
			synchronized (lock) {
				if (mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return mainHandler;
	}

	public void execute(final Runnable action) {
		if (action == null) {
			return;
		}

		executor.execute(action);
	}

	public void post(final Runnable action) {
		postDelayed(action, 0);
	}
}
