package Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * One modal progress dialog for the whole app. Callable from any thread: the dialog itself is
 * only touched on the main thread, while isProgressVisible answers from a flag set at once.
 */
public class ShowProgressbar {

	static ProgressDialog dialog;
	static volatile boolean visible;

	public static void showMaskProgress(final Activity activity, final String message) {
		visible = true;
		onMain(new Runnable() {
			@Override
			public void run() {
				if (!visible)
					return;
				hide();
				if (activity.isFinishing())
					return;
				dialog = new ProgressDialog(activity);
				dialog.setMessage(message);
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}

	public static boolean isProgressVisible() {
		return visible;
	}

	public static void dismissDialog() {
		visible = false;
		onMain(new Runnable() {
			@Override
			public void run() {
				if (!visible)
					hide();
			}
		});
	}

	static void hide() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
				// the activity's window is already gone
			}
			dialog = null;
		}
	}

	static void onMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			new Handler(Looper.getMainLooper()).post(r);
	}
}
