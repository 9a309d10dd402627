/*
 * Declares an Activity that adds nothing to the platform's default behavior.
 */
package com.jalvatro.www;

import android.app.Activity;

public class splash2 extends Activity {
}
