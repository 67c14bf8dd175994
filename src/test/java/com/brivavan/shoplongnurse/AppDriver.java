package com.brivavan.shoplongnurse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as a person would: starts each screen the app starts, finds and
 * taps views by their text, and lets the main looper run until a server reply has shown.
 */
public final class AppDriver {
	private AppDriver() {
	}

	private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

	/** Starts the app afresh at the activity the intent names. */
	public static Activity launch(Intent intent) {
		screens.clear();
		return start(intent);
	}

	/** Creates, starts and shows the activity the intent names over the current screen. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
				screens.pop().pause().stop().destroy();
			}
			if (!screens.isEmpty()) {
				screens.peek().pause().stop();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			screens.push(controller);
			idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The next screen the app has started, shown, or null when it started none. */
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Waits (within 20 s) for the app to start a screen, and shows it. */
	public static Activity waitNext() {
		Activity[] found = new Activity[1];
		until(() -> (found[0] = next()) != null);
		return found[0];
	}

	/** Lets the main looper run; a screen that has finished goes and the one below it comes back. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		boolean back = false;
		while (screens.size() > 1 && screens.peek().get().isFinishing()) {
			Activity done = screens.pop().pause().stop().destroy().get();
			back = true;
			try {
				// hands a result back to a screen that asked for one
				shadowOf(screens.peek().get()).receiveResult(done.getIntent(),
						shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			} catch (RuntimeException notAsked) {
				// the screen below did not start this one for a result
			}
		}
		if (back && !screens.peek().get().isFinishing()) {
			screens.peek().restart().start().resume();
		}
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void until(BooleanSupplier condition) {
		for (int i = 0; ; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (i > 1000) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until a toast with this text has shown. */
	public static void toast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The shown texts under root. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out, null);
		return out;
	}

	/** The shown TextView (or Button, CheckBox) under root whose text is text, else the first that contains it. */
	public static TextView find(View root, String text) {
		List<TextView> hits = new ArrayList<>();
		collect(root, null, hits);
		TextView partly = null;
		for (TextView view : hits) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
			if (partly == null && view.getText().toString().contains(text)) {
				partly = view;
			}
		}
		return partly;
	}

	/** Waits until text shows under root, then returns its view. */
	public static TextView waitText(View root, String text) {
		until(() -> find(root, text) != null);
		return find(root, text);
	}

	public static TextView waitText(Activity activity, String text) {
		return waitText(activity.getWindow().getDecorView(), text);
	}

	/** Taps the view showing text under root (or the row around it that listens) and lets the app react. */
	public static void tap(View root, String text) {
		View view = waitText(root, text);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Drags the list down at its top (or up at its bottom) with real touches, and waits until the pull is done. */
	public static void pull(PullToRefreshListView pull, boolean down) {
		ListView list = pull.getRefreshableView();
		list.setSelection(down ? 0 : list.getCount() - 1);
		idle();
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f, y = pull.getHeight() / 2f, dy = down ? 60 : -60;
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, y + Math.min(i, 2) * dy, 0);
			pull.dispatchTouchEvent(e);
			e.recycle();
		}
		if (find(pull, "正在玩命加载中...") == null) {
			throw new AssertionError("the pull did not start a refresh");
		}
		until(() -> find(pull, "正在玩命加载中...") == null);
	}

	private static void collect(View view, List<String> texts, List<TextView> views) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			if (texts != null && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			if (views != null) {
				views.add((TextView) view);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts, views);
			}
		}
	}
}
