// Stand-in for the support library's KeyEventCompat, which support 27 no longer has; the vertical
// pager library still calls it when a Tab key reaches the pager. KeyEvent does the same work.
package android.support.v4.view;

import android.view.KeyEvent;

public final class KeyEventCompat {
    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
