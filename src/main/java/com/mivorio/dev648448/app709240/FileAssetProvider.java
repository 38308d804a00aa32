/*
 * Serves files bundled in the app's assets through a content provider, treating the URI path minus
 * its leading slash as an asset name. The AssetManager captured in onCreate opens that asset for
 * both open methods and for query. query reports the display name, the size when it could be read,
 * a fixed JPEG MIME type and the last path segment. The insert, update and delete methods change
 * nothing and report zero rows or null.
 */
package com.mivorio.dev648448.app709240;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assets;

    /**
     * Shared by the open methods; the URI is inserted into the localized format string, so the
     * exception message names the asset that failed.
     */
    private static String unableToOpen(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Assets are served as JPEG images
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Every open and query call depends on this field, so it must be set before the provider
        // serves requests.
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        final String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                return assets.openFd(assetPath);
            } catch (IOException ioe) {
                // The IOException is converted because callers of a provider's open methods expect
                // a FileNotFoundException for an asset that cannot be opened.
                throw new FileNotFoundException(unableToOpen(uri));
            }
        }
        throw new FileNotFoundException(unableToOpen(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Readers get data through openAssetFile or openTypedAssetFile instead, which return
        // descriptors into the asset package.
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Uses the same path mapping as openAssetFile; mimeTypeFilter and opts are not consulted,
        // so every type request gets the raw asset.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                return assets.openFd(assetPath);
            } catch (IOException ioe) {
                throw new FileNotFoundException(unableToOpen(uri));
            }
        }
        throw new FileNotFoundException(unableToOpen(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String assetPath = uri.getPath().substring(1);
        // A length of 0 also stands for "unknown": an asset that fails to open leaves it at 0, and
        // the SIZE column is then left out.
        long fileLength = 0;
        if (assetPath != null) {
            try {
                AssetFileDescriptor afd;
                afd = assets.openFd(assetPath);
                if (afd != null) {
                    fileLength = afd.getLength();
                    // The descriptor is needed only for its length, so it is closed straight away.
                    afd.close();
                }
            } catch (IOException ioe) {
            }
        }

        String[] columns;
        // For example, a 24576-byte asset yields four columns with SIZE 24576, while a missing
        // asset yields three columns and no size.
        if (fileLength == 0) {
            columns = new String[]
                    {OpenableColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.DATA};
        } else {
            columns = new String[]
                    {OpenableColumns.DISPLAY_NAME,
                            OpenableColumns.SIZE,
                            MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        if (fileLength == 0) {
            // The DATA column holds the last path segment rather than a filesystem path.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
