package text.lookahead.cleanup;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference that exists only to track the liveness of another object. A single background thread, started
 * when this class is initialized, disposes the entries whose referents have been collected.
 */
public class WeakDisposer extends WeakReference<Object> {
   /**
    * Every disposer registers with this queue. The collector enqueues a disposer once its referent
    * has been collected.
    */
   static final ReferenceQueue<Object> queue = new ReferenceQueue<>();
	/**
	 * Holds each disposer strongly until it is disposed. Without this, a disposer could be
	 * collected along with its referent and never enqueued. Guarded by synchronizing on the
	 * registry itself.
	 */
	static final IntrusiveList<WeakDisposer> registry = new IntrusiveList<>();
	private final IntrusiveList.Node<WeakDisposer> node;

	static {
      // One thread serves all instances. It is a daemon so that it never keeps the JVM running.
      Thread t = new Thread(new Cleaner());
		t.setName("neetutils-Disposer");
		t.setDaemon(true);
		t.start();
	}

	private final Disposable disposable;

	/**
	 * Create a weakly reachable disposer. The provided object is weakly referenced and, when it is collected, the given
	 * disposable will be disposed.
	 *
	 * @param ref the object whose liveness is tracked
	 * @param disposable what to dispose once the object is collected
	 */
	public WeakDisposer(Object ref, Disposable disposable) {
		super(ref, queue);
		this.disposable = disposable;
		// The list does no locking of its own.
		synchronized (registry) {
			node = registry.add(this);
		}
	}

	private volatile boolean disposed = false;

	/**
	 * Dispose this object, calling the internal recorded disposable.
	 */
	public void dispose() {
		if (disposed) {
			return;
		}
		synchronized (registry) {
			registry.remove(node);
		}
		// Set before calling the disposable, so the instance counts as disposed even if that call
		// throws.
		disposed = true;
		disposable.dispose();
	}

	/**
	 * Return whether this was already disposed.
	 *
	 * @return true once dispose() has run
	 */
	public boolean isDisposed() {
		return disposed;
	}

	private static final class Cleaner implements Runnable {
		@Override
		public void run() {
            ReferenceQueue<Object> queue = WeakDisposer.queue;
            while (true) {
				try {
					// Blocks until a collected referent's disposer is enqueued.
					WeakDisposer disposer = (WeakDisposer) queue.remove();
					// If the disposer was already disposed explicitly, this call returns early.
					disposer.dispose();
				} catch (Throwable e) {
					// Ignored; keep waiting for the next collected reference
				}
			}
		}
	}
}
