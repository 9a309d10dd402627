/*
 * Declares an empty login activity that adds nothing to Activity.
 */
package com.jalvatro.www;

import android.app.Activity;

public class Login extends Activity {}
