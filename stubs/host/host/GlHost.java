// STAND-IN for the GL thread and the device host. It builds Proj428Activity under Robolectric on a 1280x720 phone,
// calls PRenderer's surface callbacks once, then per frame period idles the main looper 1/60 s and, while the
// program's render loop runs (PRenderer.glRenderTask asks for a frame each 1/60 s of real time), draws one frame,
// paced to real time as the GL thread is. It gives touches to the PTouch view and keys to the activity, and reads
// what the program shows. Nothing here does the program's own work.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import baseSystem.PDeviceInfo;
import baseSystem.PGl.PRenderer;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITableView;
import baseSystem.iphone.UITextView;
import baseSystem.iphone.UIView;
import baseSystem.iphone.UIViewController;
import gameSystem.font.vwMoji;
import baseSystem.util.PReflection;

import gameSystem.gameMain.gameRoot;
import gameSystem.include.Task;
import gameSystem.include.TaskEx;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import pelvinor.android428google.Proj428Activity;
import pelvinor.trans.etc.AppDelegate_Share;

public final class GlHost {
	private static final long PERIOD = 1_000_000_000L / 60;

	public final ActivityController<Proj428Activity> controller;
	public final Proj428Activity activity;
	/** The MediaPlayer sources the program has played (PSound's system sounds), oldest first. */
	public final List<DataSource> played = new ArrayList<>();
	private final PRenderer renderer;
	private long lastFrame = System.nanoTime();

	/** A landscape 1280x720 phone with emulated storage, 4 GiB free, an accelerometer; ringer normal, no headset. */
	public GlHost() {
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xhdpi");
		ShadowEnvironment.setIsExternalStorageEmulated(true);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// a velocity tracker that an earlier test left in the framework's pool no longer measures: flings start with a new one
		try {
			Field pool = VelocityTracker.class.getDeclaredField("sPool");
			pool.setAccessible(true);
			Method acquire = pool.getType().getMethod("acquire");
			while (acquire.invoke(pool.get(null)) != null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		controller = Robolectric.buildActivity(Proj428Activity.class).setup();
		activity = controller.get();
		ringer(AudioManager.RINGER_MODE_NORMAL);
		headset(false);
		renderer = PParaboLib.GetPGlView().getRenderer();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, PDeviceInfo.getWidth(), PDeviceInfo.getHeight());
	}

	/** The system's sticky broadcast of a ringer mode change (AudioManager.RINGER_MODE_*). */
	public void ringer(int mode) {
		activity.sendStickyBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).putExtra(AudioManager.EXTRA_RINGER_MODE, mode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The system's sticky broadcast of a headset plugged in or out. */
	public void headset(boolean plugged) {
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugged ? 1 : 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	private static ShadowSensorManager sensors() {
		return shadowOf(sensorManager());
	}

	/**
	 * The user shakes the phone side to side once the program next listens to the accelerometer
	 * (within 2 minutes): 20 readings of 15 m/s² along x, from the sensor's own thread.
	 */
	public static void shake() {
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 120_000;
			while (sensors().getListeners().isEmpty() && System.currentTimeMillis() < end) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
			Sensor acc = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			for (int i = 0; i < 20; i++) {
				sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 15f, 0f, 9.8f }).build());
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** The data set (download/) on the device, as a finished download leaves it. */
	public static void putData() throws IOException {
		Path from = new File("download").toPath();
		Path to = new File(Environment.getExternalStorageDirectory(), "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path t = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) Files.createDirectories(t);
				else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** One frame period. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(PERIOD));
		long wait = lastFrame + PERIOD - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrame = System.nanoTime();
		if (renderer.task != null && !activity.isFinishing()) {
			renderer.onDrawFrame(null);
		}
	}

	/** Runs frames until done is true (returns true) or max frames have passed (returns false). */
	public boolean frames(int max, BooleanSupplier done) {
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean()) return true;
			frame();
		}
		return done.getAsBoolean();
	}

	public void frames(int n) {
		frames(n, () -> false);
	}

	/** A finger down and up on the middle of v where the engine last drew it: UI frames are in device pixels. */
	public void tap(UIView v) {
		touch(v.ofsPos[0] + v.frame[0] + v.frame[2] / 2, v.ofsPos[1] + v.frame[1] + v.frame[3] / 2);
	}

	/** A tap on the middle of a table's cell: a cell's frame is in the table's scrolled frame. */
	public void tapCell(UITableView t, int row) {
		UIView c = t.cell.get(row);
		touch(t.ofsPos[0] + t.frame[0] + c.frame[0] + t.contentOffset[0] + c.frame[2] / 2,
				t.ofsPos[1] + t.frame[1] + c.frame[1] + t.contentOffset[1] + c.frame[3] / 2);
	}

	public void touch(float x, float y) {
		long down = SystemClock.uptimeMillis();
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(2);
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		frames(2);
	}

	/** A finger drawn from (x1, y1) to (x2, y2) in a few frames and lifted: a fling. */
	public void fling(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 4; i++) {
			frame();
			PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
		}
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
		frames(2);
	}

	/** A finger held still for a second, reporting its place each frame as a touch screen does: a long press. */
	public void longPress(float x, float y) {
		long down = SystemClock.uptimeMillis();
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 0; i < 60; i++) {
			frame();
			PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
		}
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		frames(2);
	}

	/** Two quick taps at one place (the second 50 ms after the first, as a double tap needs at least 40 ms between). */
	public void doubleTap(float x, float y) {
		for (int i = 0; i < 2; i++) {
			long down = SystemClock.uptimeMillis();
			PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
			frame();
			PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
			frames(3);
		}
		frames(2);
	}

	/** Two fingers down and up together, 100 px apart. */
	public void twoFingerTap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = x - 50;
		at[0].y = y;
		at[1].x = x + 50;
		at[1].y = y;
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		frames(2);
		long up = SystemClock.uptimeMillis();
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		frames(2);
	}

	/** Two fingers 800 px apart drawn together to 400 px in a few frames and lifted: a pinch-in around (x, y). */
	public void pinchIn(float x, float y) {
		long down = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].y = at[1].y = y;
		for (int i = 0; i <= 5; i++) {
			at[0].x = x - 400 + 40 * i;
			at[1].x = x + 400 - 40 * i;
			int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
			if (i == 0) PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
			PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
			frame();
		}
		long up = SystemClock.uptimeMillis();
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		PParaboLib.GetPTouchView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		frames(2);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A test's start behind the licence check: StartingDownLoadTask goes on to its step after the check. */
	public void behindLicenceCheck() {
		frames(60, () -> findTask("StartingDownLoadTask") != null);
		TaskEx dl = (TaskEx) findTask("StartingDownLoadTask");
		dl.ChangeProcessTo(PReflection.getMethod(dl, "chkResDownload"));
	}

	/** The live task named name in the task tree, or null. */
	public static Task findTask(String name) {
		return gameRoot.s_pRootTask == null ? null : find(gameRoot.s_pRootTask.GetChild(), name);
	}

	private static Task find(Task t, String name) {
		for (; t != null; t = t.GetSiblingNext()) {
			if (name.equals(t.GetTaskName()) && t.GetState() != Task.PS_DEAD) return t;
			Task c = find(t.GetChild(), name);
			if (c != null) return c;
		}
		return null;
	}

	public static UIViewController top() {
		AppDelegate_Share app = AppDelegate_Share.getIns();
		return app.navController == null ? null : app.navController.topViewController;
	}

	/** What the user sees: the open dialog, else the top view controller with its shown labels and buttons. */
	public static String dump() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d.isShowing()) {
			StringBuilder sb = new StringBuilder("dialog \"" + shadowOf(d).getTitle() + "\" \"" + shadowOf(d).getMessage() + "\"");
			for (int b : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				CharSequence t = d.getButton(b) == null ? "" : d.getButton(b).getText();
				if (t.length() > 0) sb.append(" [").append(t).append(']');
			}
			return sb.toString().replace("\n", " / ");
		}
		UIViewController vc = top();
		if (vc == null) return "(no view controller)";
		StringBuilder sb = new StringBuilder(vc.getClass().getSimpleName());
		if (vc.view.hidden) return sb.append(" (hidden)").toString();
		views(vc.view, sb);
		return sb.toString();
	}

	private static void views(UIView v, StringBuilder sb) {
		if (v.hidden) return;
		if (v instanceof UILabel && !((UILabel) v).getLabel().isEmpty()) sb.append(" \"").append(((UILabel) v).getLabel()).append('"');
		if (v instanceof UITextView && !((UITextView) v).mstartData.isEmpty()) sb.append(" \"").append(((UITextView) v).mstartData).append('"');
		if (v instanceof UIButton && titled((UIButton) v)) sb.append(" [").append(((UIButton) v).getTitle(0)).append(((UIButton) v).enabled ? "]" : " (off)]");
		for (UIView s : v.subviews) views(s, sb);
		if (v instanceof UITableView) for (UIView c : ((UITableView) v).cell) views(c, sb);
	}

	/** The letters the top view controller shows (the message window's text), in the order they were put. */
	public static String text() {
		StringBuilder sb = new StringBuilder();
		if (top() != null) letters(top().view, sb);
		return sb.toString();
	}

	private static void letters(UIView v, StringBuilder sb) {
		if (v.hidden) return;
		if (v instanceof vwMoji && ((vwMoji) v).mojiStr != null) sb.append(((vwMoji) v).mojiStr);
		for (UIView s : v.subviews) letters(s, sb);
	}

	/** The shown button titled title on the top view controller, or null. */
	public static UIButton button(String title) {
		return top() == null ? null : button(top().view, title);
	}

	private static UIButton button(UIView v, String title) {
		if (v.hidden) return null;
		if (v instanceof UIButton && titled((UIButton) v) && ((UIButton) v).getTitle(0).equals(title)) return (UIButton) v;
		for (UIView s : v.subviews) {
			UIButton b = button(s, title);
			if (b != null) return b;
		}
		return null;
	}

	/** An image button has no title to show. */
	private static boolean titled(UIButton b) {
		try {
			b.getTitle(0);
			return true;
		} catch (NullPointerException e) {
			return false;
		}
	}

	/** Presses a button of the open dialog (AlertDialog.BUTTON_POSITIVE, ...). */
	public static void pressDialog(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
	}
}
