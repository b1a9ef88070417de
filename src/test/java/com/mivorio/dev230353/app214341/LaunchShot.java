// The start command's example: does the host's part as Android does. It resolves the launcher activity from
// the manifest's MAIN/LAUNCHER intent, launches it under Robolectric and saves a PNG of its window.
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE mode makes Canvas drawing produce real pixels, so the saved PNG shows the rendered
 * window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchShot {
    @Test
    public void shot() throws Exception {
        // Limited to this app's package, so only its own launcher activity can resolve.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launcher);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, main).setup().get();
        // Fifteen rounds of 20 ms give the loader about 300 ms, and each round runs whatever it
        // has posted to the main looper.
        for (int i = 0; i < 15; i++) { // lets the icons arrive from their loader thread
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        View root = a.getWindow().getDecorView();
        // Measured and laid out by hand at exactly 480 by 800, the size of the bitmap below, since
        // no real window does it here.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and the stream closes even if compressing
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
