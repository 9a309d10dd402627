/*
 * Contract behind CircularProgressDrawable's animation: start, stop, a progressive stop that
 * reports to an OnEndListener, and drawing onto a Canvas.
 */
package fr.castorflex.android.circularprogressbar;

import android.graphics.Canvas;
import android.graphics.Paint;

interface PBDelegate {
    void start();
    void stop();
   void progressiveStop(CircularProgressDrawable.OnEndListener l);
    void draw(Canvas c, Paint paint);
}
