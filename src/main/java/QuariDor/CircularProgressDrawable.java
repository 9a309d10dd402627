package QuariDor;

/**
 * Circular progress indicator; PBDelegate reports the end of a progressive stop through
 * OnEndListener.
 */
public class CircularProgressDrawable {

    public interface OnEndListener {
        void onEnd(CircularProgressDrawable drawable);
    }
}
