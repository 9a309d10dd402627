/*
 * Launches the splash screen at 360x640dp xhdpi with native graphics, so drawing yields real
 * pixels. It checks the three-page intro, saves a PNG of the first screen and checks that the skip
 * button starts the location screen.
 */
package com.jalvatro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start here: SplashScreen under Robolectric against the replacement server, with a
 * screenshot of the first screen (README: mvn -q test -Dtest=Launcher).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher extends AppTest {

    @Test
    public void opensTheIntroPagerWhoseSkipButtonOpensLocation() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().visible().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.pager_splash);
        assertEquals(3, pager.getAdapter().getCount());
        // The file's path is printed so the image can be found after the run.
        System.out.println("Screenshot: " + screenshot(splash.getWindow().getDecorView(), "splash"));

        splash.findViewById(R.id.btn_skip).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Location.class.getName(), next.getComponent().getClassName());
    }

    /** Draws the view into target/<name>.png and returns that file's path. */
    public static String screenshot(View view, String name) throws Exception {
        // The view must already be laid out, which visible() does. With zero width or height,
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored. The assert fails if encoding
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file.getAbsolutePath();
    }
}
