/*
 * Starts the app as the launcher would and checks its first screen, using Robolectric's native
 * graphics on a fixed 360 by 640 dp hdpi screen. The test resolves the package's launch intent and
 * builds whichever activity it names. It then drains the main looper until every cell shows a
 * thumbnail or the retries run out. Finally it checks the title, the cell count and the hidden ad
 * slot, and draws the window to a PNG.
 */
package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does and shows its first screen; it is also the README's start
 * command, which prints the title and the thumbnail count and writes target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class LaunchTest {

    @Test
    public void launcherShowsThumbnailGrid() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent rather than a literal, so the test follows the
        // manifest's launcher entry; the cast then requires that entry to be the grid.
        Gallery115542 activity = (Gallery115542) Robolectric.buildActivity(
                (Class) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MivorioApplication);

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        View root = activity.getWindow().getDecorView();
        // Up to 50 rounds of 20 ms, about one second in all. Each round sleeps, then runs queued
        // main-thread work, and the loop stops once every cell has a drawable.
        for (int i = 0; i < 50 && !thumbnailsShown(grid); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        int shown = grid.getChildCount();
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Thumbnails shown: " + shown);
        assertEquals("Photos", activity.getTitle().toString());
        // The fixed screen qualifiers keep the number of bound cells predictable.
        assertEquals(4, shown);
        assertTrue(thumbnailsShown(grid));
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());

        // Sized from the decor view's laid-out size; native graphics mode makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }

    /**
     * Returns false for an empty grid, so the wait loop does not stop before any cell is bound.
     * Otherwise it returns true only when every cell's thumbnail has a drawable.
     */
    private static boolean thumbnailsShown(RecyclerView grid) {
        if (grid.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
