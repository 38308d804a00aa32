/*
 * Unit tests for the parts the screens use, each built directly rather than through a screen. They
 * cover an InterstitialHelperBase subclass with a fixed timing and availability, and a
 * ColumnGridLayoutManager laid out at a set width under two screen configurations. They also cover
 * the AspectRatioImageView from the photo page measured in and out of that page, the ImageLoader
 * under shrunken static display limits, the static awaitingItem flag driven by the audio receiver,
 * and Glide's decode format. Static state outlives a test, so each test that touches it sets the
 * values it reads or restores them afterwards.
 */
package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

/**
 * The parts the screens rest on: interstitial timing, the grid's span count, the photo view's
 * measuring, image loading, the audio receiver and Glide's configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fixes the timing through getState and answers all three availability checks from the one
     * available flag, so a single field switches the helper between showable and not.
     */
    private static final class Interstitial extends InterstitialHelperBase {
        final int state;
        boolean available = true;

        Interstitial(int state) {
            this.state = state;
        }

        @Override
        protected int getState() {
            return state;
        }

        @Override
        protected boolean canShow(Activity activity) {
            return available;
        }

        @Override
        protected boolean isLoaded() {
            return available;
        }

        @Override
        protected boolean isAvailable() {
            return available;
        }
    }

    /**
     * Counts runs. One instance is shared by the three helpers in the interstitial test, so its
     * count climbs 1, 2, 3 across them.
     */
    private static final class Counter implements Runnable {
        int runs;

        @Override
        public void run() {
            runs++;
        }
    }

    @Test
    public void interstitialRunsTheActionOnceAtItsTiming() {
        Counter action = new Counter();
        Interstitial onDismiss = new Interstitial(ActionTiming.ON_DISMISS);
        // With ON_DISMISS, show returns true, an error does not run the action, and only the first
        // of two dismissals does, so runs stays at 1.
        assertTrue(onDismiss.show(action));
        onDismiss.onError();
        assertEquals(0, action.runs);
        onDismiss.onDismissed();
        onDismiss.onDismissed();
        assertEquals(1, action.runs);

        // ON_DISMISS_OR_ERROR runs the action on the error itself, taking the shared count to 2.
        Interstitial onError = new Interstitial(ActionTiming.ON_DISMISS_OR_ERROR);
        onError.show(action);
        onError.onError();
        assertEquals(2, action.runs);

        Interstitial before = new Interstitial(ActionTiming.BEFORE_SHOW);
        // With BEFORE_SHOW and nothing available, show returns false yet the action still runs,
        // taking the count to 3.
        before.available = false;
        assertFalse(before.show(action));
        assertEquals(3, action.runs);
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp-large-mdpi")
    public void gridTakesTheSpanCountClosestToTheTargetColumnOnALargeScreen() {
        // At 1600 pixels on a large mdpi screen, the manager must move from the requested 3
        // columns to 4.
        assertEquals(4, spanCountAtWidth(1600, 1));
        // Attached again, the count starts from the requested one, not the adapted one.
        assertEquals(4, spanCountAtWidth(1600, 2));
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp-normal-mdpi")
    public void gridKeepsTheRequestedSpanCountOnOtherScreens() {
        // At the same width on a normal screen, the requested 3 stays.
        assertEquals(3, spanCountAtWidth(1600, 1));
    }

    /**
     * Builds a RecyclerView with a 3-span manager and lays it out at the given width and 400
     * pixels high. It then calls onAttachedToWindow the given number of times and returns the span
     * count it ends with.
     */
    private int spanCountAtWidth(int width, int attachments) {
        RecyclerView recycler = new RecyclerView(context);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(context, 3);
        recycler.setLayoutManager(manager);
        recycler.layout(0, 0, width, 400);
        for (int i = 0; i < attachments; i++) {
            manager.onAttachedToWindow(recycler);
        }
        return manager.getSpanCount();
    }

    @Test
    public void photoFitsBothWaysWithinItsShareOfThePage() {
        View page = LayoutInflater.from(context).inflate(R.layout.photo_page, new FrameLayout(context), false);
        AspectRatioImageView photo = (AspectRatioImageView) page.findViewById(R.id.photo);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(100);
        drawable.setIntrinsicHeight(200);
        photo.setImageDrawable(drawable);
        // Exact specs of 316 by 416 pixels go to the whole page. The drawable is 100 by 200, so
        // the photo's width is always half its height.
        int width = View.MeasureSpec.makeMeasureSpec(316, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(416, View.MeasureSpec.EXACTLY);

        // Before the page has a size, only the space given counts: 300x400 fits 200x400.
        page.measure(width, height);
        assertEquals(200, photo.getMeasuredWidth());
        assertEquals(400, photo.getMeasuredHeight());
        // Then the height is capped at three quarters of the page: 416 * 0.75 = 312.
        photo.requestLayout();
        // Because of the requestLayout just before, this measure runs onMeasure again; with
        // identical specs and no request, the framework would reuse the first measurement.
        page.measure(width, height);
        // Half of the capped 312 height gives the 156 width.
        assertEquals(156, photo.getMeasuredWidth());
        assertEquals(312, photo.getMeasuredHeight());
    }

    @Test
    public void photoWhoseRatioAncestorIsElsewhereMeasuresInAWindow() {
        // A real activity gives the photo a window, so its parent chain ends at the window's root
        // view rather than at the photo page.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup page = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.photo_page, new FrameLayout(activity), false);
        AspectRatioImageView photo = (AspectRatioImageView) page.findViewById(R.id.photo);
        // Taking the photo out of its page removes the page from its ancestors.
        page.removeView(photo);
        activity.setContentView(photo);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(100);
        drawable.setIntrinsicHeight(200);
        photo.setImageDrawable(drawable);

        // The walk passes the window's root without a cap, so 300x400 fits 200x400.
        photo.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(200, photo.getMeasuredWidth());
        assertEquals(400, photo.getMeasuredHeight());
    }

    /**
     * Native graphics mode makes Robolectric decode the JPEG for real, so the delivered bitmap has
     * real pixel sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageLoaderDeliversPhotosScaledIntoTheDisplayLimitsThenFromItsCache() throws Exception {
        String path = GridTest.PHOTO_DIR + "photo01.jpg";
        final BitmapDrawable[] delivered = new BitmapDrawable[1];
        // The limits are static fields, so they are shrunk only inside try and set back to 2048 in
        // finally for the tests that follow.
        DisplayLimits.maxBitmapWidth = 100;
        DisplayLimits.maxBitmapHeight = 100;
        try {
            ImageLoader loader = ImageLoader.create(context);
            // The first load returns null and delivers the drawable later through the callback.
            assertNull(loader.load(path, new ImageLoader.LoadCallback() {
                @Override
                public void onImageLoaded(BitmapDrawable drawable) {
                    delivered[0] = drawable;
                }
            }));
            // Polls for at most about two seconds, 100 rounds of 20 ms, idling the main looper
            // each round so a callback posted there can run.
            for (int i = 0; i < 100 && delivered[0] == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // 320x240 fits 100x100 as 100x75.
            assertEquals(100, delivered[0].getBitmap().getWidth());
            // The scale is 100 / 320 = 0.3125 on both sides, so 240 becomes 75.
            assertEquals(75, delivered[0].getBitmap().getHeight());
            // A second load of the same path returns the drawable at once with no callback,
            // already at the scaled size, which shows it came from the cache.
            assertEquals(75, loader.load(path, null).getBitmap().getHeight());
        } finally {
            DisplayLimits.maxBitmapWidth = 2048;
            DisplayLimits.maxBitmapHeight = 2048;
        }
    }

    @Test
    public void audioReceiverTakesTheItemWhenPlaybackPauses() {
        // awaitingItem is static, so the test sets it itself rather than relying on what earlier
        // tests left.
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.awaitingItem = true;
        receiver.onReceive(context, new Intent("").putExtra("", "Playing"));
        // A "Playing" status must leave the flag set.
        assertTrue(InterstitialHelperBase.awaitingItem);

        receiver.onReceive(context, new Intent("").putExtra("", "Paused"));
        // A "Paused" status must clear it.
        assertFalse(InterstitialHelperBase.awaitingItem);
    }

    @Test
    public void glideStartsWithTheAppsConfiguration() throws Exception {
        // getDecodeFormat is not public, so it is read by reflection from the instance Glide.get
        // builds with the app's configuration.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(Glide.get(context)));
    }
}
