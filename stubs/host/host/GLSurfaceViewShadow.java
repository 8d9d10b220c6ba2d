package host;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the device's GL thread under Robolectric, whose own GLSurfaceView never calls its
 * Renderer. As Android's GL thread does, while the view has a renderer, is attached to a window
 * and is not paused, a thread makes a new GL context (a {@link HostGL10}), calls
 * onSurfaceCreated, onSurfaceChanged with the view's size (once it is laid out, or 800x480 if it
 * is not laid out within half a second; again whenever its size changes), then onDrawFrame in a
 * loop paced at about 60 frames a second. onPause stops the thread and waits for it; a new
 * context is made on the next resume. A renderer is driven by one GL thread at a time: a new
 * view given the same renderer takes it over once the old thread's frame ends.
 */
@Implements(GLSurfaceView.class)
public class GLSurfaceViewShadow extends ShadowGLSurfaceView {

	private static final int DEFAULT_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 480;
	private static final long FRAME_MILLIS = 16;
	/** How long the thread waits for the view's first layout before using the default size. */
	private static final long LAYOUT_WAIT_MILLIS = 500;
	/** How long onPause waits for a frame in progress to end. */
	private static final long PAUSE_TIMEOUT_MILLIS = 5000;

	/** The GL thread that drives each renderer. */
	private static final Map<GLSurfaceView.Renderer, GLThread> threadOf = new WeakHashMap<GLSurfaceView.Renderer, GLThread>();

	/** Frames drawn by every GL thread of this process, for the host to report. */
	private static final java.util.concurrent.atomic.AtomicLong frames = new java.util.concurrent.atomic.AtomicLong();

	private GLSurfaceView.Renderer renderer;
	private boolean paused;
	private boolean attached;
	private GLThread glThread;

	public static long framesDrawn() {
		return frames.get();
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		if (this.renderer != null) {
			throw new IllegalStateException("setRenderer has already been called for this instance.");
		}
		this.renderer = renderer;
		attached = realView.isAttachedToWindow();
		realView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				attached = true;
				update();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				attached = false;
				update();
			}
		});
		update();
	}

	@Override
	@Implementation
	protected void onResume() {
		paused = false;
		update();
	}

	@Override
	@Implementation
	protected void onPause() {
		paused = true;
		update();
	}

	/** Starts or stops the GL thread to match the view's state. */
	private void update() {
		boolean shouldRun = renderer != null && attached && !paused;
		if (shouldRun && glThread == null) {
			GLThread previous;
			synchronized (threadOf) {
				glThread = new GLThread(renderer, threadOf.get(renderer));
				previous = threadOf.put(renderer, glThread);
			}
			if (previous != null) {
				previous.done = true;
			}
			glThread.start();
		} else if (!shouldRun && glThread != null) {
			glThread.finish();
			glThread = null;
		}
	}

	private final class GLThread extends Thread {

		private final GLSurfaceView.Renderer renderer;
		private final GLThread previous;
		/** The test's application: a thread a test left running stops when the next test starts. */
		private final Application app = RuntimeEnvironment.getApplication();
		private volatile boolean done;

		GLThread(GLSurfaceView.Renderer renderer, GLThread previous) {
			super("GLThread");
			setDaemon(true);
			this.renderer = renderer;
			this.previous = previous;
		}

		void finish() {
			done = true;
			try {
				join(PAUSE_TIMEOUT_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		@Override
		@SuppressWarnings("deprecation") // RuntimeEnvironment.application: read without creating one
		public void run() {
			try {
				if (previous != null) {
					previous.join(PAUSE_TIMEOUT_MILLIS);
				}
				if (done) {
					return;
				}
				// A device's surface gets its size from the first layout: wait a little for it.
				for (int i = 0; i < LAYOUT_WAIT_MILLIS / FRAME_MILLIS && !done && realView.getWidth() <= 0; i++) {
					Thread.sleep(FRAME_MILLIS);
				}
				HostGL10 gl = new HostGL10();
				renderer.onSurfaceCreated(gl, null);
				int width = 0, height = 0;
				while (!done && RuntimeEnvironment.application == app) {
					int w = realView.getWidth(), h = realView.getHeight();
					if (w <= 0 || h <= 0) {
						w = width > 0 ? width : DEFAULT_WIDTH;
						h = height > 0 ? height : DEFAULT_HEIGHT;
					}
					if (w != width || h != height) {
						width = w;
						height = h;
						renderer.onSurfaceChanged(gl, width, height);
						continue;
					}
					renderer.onDrawFrame(gl);
					frames.incrementAndGet();
					Thread.sleep(FRAME_MILLIS);
				}
			} catch (InterruptedException e) {
				// stopped
			}
		}
	}
}
