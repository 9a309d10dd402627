/*
 * A ScrollView that forwards each scroll change to an optional ScrollViewListener, passing itself
 * along with the new and old horizontal and vertical offsets. Setting the listener to null stops
 * the callbacks.
 */
package Utility;

import Interface.ScrollViewListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollViewListener objScrollviewDelegate;

    public ScrollViewListener getObjScrollviewDelegate() {
        return objScrollviewDelegate;
    }

    public void setObjScrollviewDelegate(ScrollViewListener objScrollviewDelegate) {
        if (objScrollviewDelegate == null) {
            this.objScrollviewDelegate = null;
        } else {
            this.objScrollviewDelegate = objScrollviewDelegate;
        }
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one used when the view is inflated from an XML layout.
     */
    public ObservableScrollView(Context context, AttributeSet attributer) {
        super(context, attributer);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // new offsets; when no listener is set, nothing else happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (objScrollviewDelegate != null) {
            objScrollviewDelegate.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

}
