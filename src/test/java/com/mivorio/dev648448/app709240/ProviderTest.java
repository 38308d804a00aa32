/*
 * Checks FileAssetProvider through the ContentResolver, the way other apps reach it. A query on a
 * bundled photo's URI must give its display name, byte size, MIME type and data column, and
 * opening that URI must give the bundled bytes. A URI for a file that does not exist must give a
 * cursor without a size column and a FileNotFoundException on open.
 */
package com.mivorio.dev648448.app709240;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * FileAssetProvider through the app's ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    /**
     * Content URI prefix for the provider's authority; an asset path under GridTest.PHOTO_DIR
     * follows it.
     */
    private static final String BASE = "content://com.mivorio.dev648448.app709240.provider.FileAssetProvider/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesABundledPhoto() throws Exception {
        Uri uri = Uri.parse(BASE + GridTest.PHOTO_DIR + "photo01.jpg");
        byte[] photo = GridTest.asset("photo01.jpg");

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // One row is expected, and its SIZE must equal the length of the asset as GridTest
            // reads it.
            assertTrue(cursor.moveToFirst());
            assertEquals("photo01.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
            // The data column holds the bare file name, not the path that came with the URI.
            assertEquals("photo01.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(photo, GridTest.readAll(in));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
    }

    @Test
    public void aMissingAssetHasNoSizeAndCannotBeOpened() {
        Uri uri = Uri.parse(BASE + GridTest.PHOTO_DIR + "missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // A cursor still comes back, but without a SIZE column, so getColumnIndex gives -1.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openInputStream(uri);
            // Reached only if opening the missing asset succeeded.
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals("Unable to open " + uri, expected.getMessage());
        }
    }
}
