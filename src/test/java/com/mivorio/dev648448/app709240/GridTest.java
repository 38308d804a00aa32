/*
 * Drives the photo grid activity under Robolectric through its cells. Before each test a minimal
 * media store provider is registered, the activity is built and the main looper is drained so the
 * cells are bound. The tests tap a cell or build a cell's context menu and select its items. They
 * follow the result through the started chooser intents, the shared content stream, the last
 * analytics hit and the files written under the public pictures folder. DashboardTest reuses
 * chosen.
 */
package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

/**
 * The photo grid: tap, long press, share and set as wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * The asset folder holding the photos. The assertions expect share URIs and analytics labels
     * to be built from it.
     */
    static final String PHOTO_DIR = "Gallery115542/gallery_709240_648448_115542/";
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Gallery115542 grid;
    private RecyclerView recycler;

    @Before
    public void startGrid() {
        // Registered before the activity is built, so the wallpaper copies' media store inserts
        // reach this provider.
        useLegacyMediaStore();
        grid = Robolectric.buildActivity(Gallery115542.class).setup().get();
        // Runs queued main-thread work so the RecyclerView has laid out its cells before the tests
        // look them up.
        shadowOf(Looper.getMainLooper()).idle();
        recycler = (RecyclerView) grid.findViewById(R.id.recycler);
    }

    @Test
    public void tapOpensPagerOnThatPhoto() {
        recycler.getChildAt(2).performClick();

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery115542_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position, 2, is handed to the pager as index_position.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressOffersWallpaperAndShareAndSharesThatPhoto() throws Exception {
        // Cell 1 holds the second photo, so the shared file must be photo02.jpg.
        Menu menu = contextMenuOf(1);

        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals("Share", menu.getItem(1).getTitle().toString());

        assertTrue(grid.onContextItemSelected(menu.getItem(1)));
        Intent send = chosen(shadowOf(grid).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev648448.app709240.provider.FileAssetProvider/" + PHOTO_DIR + "photo02.jpg",
                stream.toString());
        // Reading the URI back through the resolver proves the provider serves the asset's bytes,
        // not just a well-formed address.
        try (InputStream shared = grid.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset("photo02.jpg"), readAll(shared));
        }
    }

    @Test
    public void wallpaperCopiesIntoPicturesUnderUniqueNamesAndOffersSetAs() throws Exception {
        // Granted up front, so the copy runs at once with no permission request.
        shadowOf(grid.getApplication()).grantPermissions(PERMISSION);

        grid.onContextItemSelected(contextMenuOf(0).getItem(0));
        Intent attach = chosen(shadowOf(grid).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // &ec, &ea and &el are the event's category, action and label in the tracker's recorded
        // hit.
        Map<String, String> hit = lastHit();
        assertEquals("Photo", hit.get("&ec"));
        assertEquals("Set picture as", hit.get("&ea"));
        assertEquals(PHOTO_DIR + "photo01.jpg", hit.get("&el"));

        // A second copy must not overwrite the first: cell 0 gives wallpaper.jpg, then cell 3
        // gives wallpaper1.jpg.
        grid.onContextItemSelected(contextMenuOf(3).getItem(0));
        assertArrayEquals(asset("photo01.jpg"), Files.readAllBytes(picture("wallpaper.jpg").toPath()));
        assertArrayEquals(asset("photo04.jpg"), Files.readAllBytes(picture("wallpaper1.jpg").toPath()));
    }

    @Test
    public void wallpaperWithoutPermissionAsksThenCarriesOnWhenGranted() throws Exception {
        grid.onContextItemSelected(contextMenuOf(2).getItem(0));

        ShadowActivity.PermissionsRequest request = shadowOf(grid).getLastRequestedPermission();
        // Request code 2 is the one handed back in onRequestPermissionsResult below.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{PERMISSION}, request.requestedPermissions);
        // Takes one started intent off the queue, so the null check after the denial sees only
        // what the denial caused.
        shadowOf(grid).getNextStartedActivity();

        // A denial must start nothing and write no file.
        grid.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(picture("wallpaper.jpg").exists());

        // Granting afterwards resumes the pending copy for the same photo, which is cell 2's
        // photo03.jpg.
        grid.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(grid).getNextStartedActivity()).getAction());
        assertArrayEquals(asset("photo03.jpg"), Files.readAllBytes(picture("wallpaper.jpg").toPath()));
    }

    @Test
    public void withoutSetAsHandlersTheWallpaperPickerOpens() {
        shadowOf(grid.getApplication()).grantPermissions(PERMISSION);
        // With checkActivities on, only intents that have a registered handler resolve. The
        // wallpaper picker is the only handler added, so no set-as handler exists.
        shadowOf(grid.getApplication()).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.name = "picker.Wallpapers";
        shadowOf(grid.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);

        grid.onContextItemSelected(contextMenuOf(0).getItem(0));

        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    /**
     * The media store of a device where an app that targets SDK 28 may name the file it adds:
     * it has no rows to find and numbers what is inserted. Robolectric's own refuses the file.
     */
    public static final class LegacyMediaStore extends ContentProvider {
        /**
         * Counts inserts, so the first insert gets id 1, the second id 2, and so on.
         */
        private int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns no rows, so any lookup for an existing entry finds nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert must name a file that already exists, so the copy has to be written
            // before it is registered.
            assertTrue(new File(values.getAsString(MediaStore.MediaColumns.DATA)).exists());
            return ContentUris.withAppendedId(uri, ++rows);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void useLegacyMediaStore() {
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Builds the context menu as a long press would, on the cell at that adapter position. The
     * cell must already be laid out, and its header title is checked.
     */
    private Menu contextMenuOf(int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(grid);
        View cell = recycler.getLayoutManager().findViewByPosition(position);
        cell.createContextMenu(menu);
        assertEquals("Photo", menu.getHeaderTitle().toString());
        return menu;
    }

    /**
     * Asserts the intent is a chooser and returns the intent it wraps.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Returns the last entry of the hits list the tracker keeps; the call fails with an index
     * error if no hit was recorded.
     */
    static Map<String, String> lastHit() {
        java.util.List<Map<String, String>> hits =
                com.google.analytics.tracking.android.EasyTracker.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).hits;
        return hits.get(hits.size() - 1);
    }

    /**
     * The folder under the public pictures directory where the wallpaper copies are written.
     */
    static File picture(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "super saiyan blue wallpaper"), name);
    }

    /**
     * A photo's packaged bytes, read through the asset manager, for comparison with the shared and
     * copied data.
     */
    static byte[] asset(String name) throws Exception {
        try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(PHOTO_DIR + name)) {
            return readAll(in);
        }
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks; the caller closes the stream.
     */
    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
