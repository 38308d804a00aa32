/*
 * Drives the photo pager activity under Robolectric, opened through an intent at position 2. It
 * checks what the live pages show, how the captions menu item hides captions on every created page
 * and keeps that choice across recreation, what the share and wallpaper items start, and which
 * items the photo's context menu offers. Pages are reached through the adapter's fragment
 * references, so only positions the pager has already created can be inspected. The main looper is
 * idled after each change so posted work has run before anything is asserted.
 */
package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The photo pager: opening page, swiping, captions, share, wallpaper and the context menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    /**
     * Kept so a test can recreate the activity, after which pager must be fetched again from it.
     */
    private ActivityController<Gallery115542_Content> controller;
    private Gallery115542_Content pager;

    /**
     * Runs before each test. It switches GridTest to its legacy media store setup before the
     * activity is built, then opens the pager on the third photo, which is zero-based position 2.
     */
    @Before
    public void openOnThirdPhoto() {
        GridTest.useLegacyMediaStore();
        Intent intent = new Intent().putExtra("index_position", 2);
        controller = Robolectric.buildActivity(Gallery115542_Content.class, intent).setup();
        pager = controller.get();
        // Idling lets the pager create its pages, so page(2) exists when the tests look it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAtIndexPositionAndSwipesToTheNextPhoto() {
        assertEquals("Photos", pager.getSupportActionBar().getTitle().toString());
        assertEquals(2, pager.pager.getCurrentItem());
        assertEquals("Blue", text(2, R.id.photo_title));
        assertEquals("A blue placeholder photo", text(2, R.id.photo_caption));

        // Moves one page on; the idle lets the pager settle on position 3 before its title is
        // read.
        pager.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Orange", text(3, R.id.photo_title));
        assertEquals(View.VISIBLE, page(3).findViewById(R.id.photo_caption).getVisibility());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        // idleFor advances the looper clock by a second instead of only running due tasks, so
        // delayed work after the toggle also runs before visibilities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, page(2).findViewById(R.id.photo_caption).getVisibility());
        // Pages 1 and 3, either side of the current one, must hide their captions too, not only
        // the page on screen.
        assertEquals(View.GONE, page(1).findViewById(R.id.photo_caption).getVisibility());
        assertEquals(View.GONE, page(3).findViewById(R.id.photo_caption).getVisibility());

        // recreate builds a new activity instance, which is why pager is fetched again; the hidden
        // captions have to come back through it.
        controller.recreate();
        pager = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(2).findViewById(R.id.photo_caption).getVisibility());
        // Jumping without smooth scrolling to position 0, a page not inspected before, checks that
        // pages created after recreation also start with captions hidden.
        pager.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(0).findViewById(R.id.photo_caption).getVisibility());

        // A second toggle is expected to show the captions again.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.photo_caption).getVisibility());
    }

    @Test
    public void shareAndWallpaperActOnTheCurrentPhoto() throws Exception {
        // With the pager on position 2, the shared stream is expected to be photo03.jpg under the
        // provider's content URI.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // GridTest.chosen returns the intent inside the started one, whose type and stream are
        // then checked.
        Intent send = GridTest.chosen(shadowOf(pager).getNextStartedActivity());
        assertEquals("image/jpeg", send.getType());
        assertEquals("content://com.mivorio.dev648448.app709240.provider.FileAssetProvider/" + GridTest.PHOTO_DIR
                + "photo03.jpg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString());

        // Granting the storage permission first lets the wallpaper item go straight to its work,
        // instead of the permission request the context-menu test expects.
        shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        Intent attach = GridTest.chosen(shadowOf(pager).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // "&ea" is the key MapBuilder.createEvent uses for the event action, so the wallpaper item
        // must log an event whose action is "Set picture as".
        assertEquals("Set picture as", GridTest.lastHit().get("&ea"));
        // The bundled photo must be copied byte for byte into wallpaper.jpg in GridTest's picture
        // folder.
        assertArrayEquals(GridTest.asset("photo03.jpg"),
                Files.readAllBytes(GridTest.picture("wallpaper.jpg").toPath()));
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        ContextMenuBuilder menu = new ContextMenuBuilder(pager);
        // createContextMenu asks the photo view to fill the builder, as a long press would, so the
        // header and items can be read without a touch event.
        page(2).findViewById(R.id.photo).createContextMenu(menu);

        assertEquals("Photo", menu.getHeaderTitle().toString());
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals("Share", menu.getItem(1).getTitle().toString());

        // Without the storage permission, wallpaper asks for it first.
        assertTrue(pager.onContextItemSelected(menu.getItem(0)));
        // Selection returns true and records a permission request with request code 2.
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
    }

    /**
     * Returns the view of the fragment the adapter holds for a position; the pager must already
     * have created that position.
     */
    private View page(int position) {
        Fragment fragment = pager.pagerAdapter.fragmentRefs.get(position).get();
        return fragment.getView();
    }

    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }
}
