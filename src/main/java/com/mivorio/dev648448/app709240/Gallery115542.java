/*
 * Shows a grid of photos bundled in the assets, with a long-press menu to set a photo as wallpaper
 * or share it. onCreate sizes square thumbnails from the display and attaches PhotoIndexAdapter,
 * whose ThumbnailHolder rows open a detail activity on tap and fill the context menu with the
 * adapter position as the item id. onContextItemSelected sends the wallpaper group through a
 * storage-permission check, with requestCode and pendingPosition carrying the request into
 * onRequestPermissionsResult. The share group builds a content URI for FileAssetProvider.
 * setPhotoAs copies the asset into the public Pictures folder, finds or adds its MediaStore row
 * and offers ACTION_ATTACH_DATA, with WallpaperManager.setStream as a fallback. wallpaperPending
 * is shared with a receiver that is registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev648448.app709240;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery115542 extends MivorioActivity {

    /**
     * Static, so a single helper serves every instance; it is read only by showAds.
     */
    private static ActivityHelper helper = new ActivityHelper();

    /**
     * Built in onCreate only when the layout contains the recycler view.
     */
    PhotoIndexAdapter adapter;

    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means the style has not been loaded yet; onCreate fills it in once.
     */
    int styleId = -1;

    private int savedIndex = -1;

    /**
     * Whether photos can be set as wallpaper.
     */
    private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();

    /**
     * Is sharing enabled?
     */
    private boolean shareEnabled = true;

    /**
     * Set to true while a wallpaper is being set, so the success message is shown once the broadcast arrives.
     */
    private boolean wallpaperPending = false;

    /**
     * Receiver to catch when wallpaper has been set.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Set in onCreate before the adapter is created, and read by each ThumbnailHolder to size a
     * square thumbnail; it stays 0 until onCreate sets it.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration; any other value gives a single-column linear list.
     */
    private int layoutType = 1;

    /**
     * Take an asset from assets folder and copy it to the gallery.
     *
     * @param photoId          Index of the photo to copy.
     * @param forDownload      true to name the copy "wallpaper".
     * @return Uri of the copy within the gallery.
     */
    private Uri copyAssetToGallery(final int photoId, boolean forDownload) {
        // Copy the file itself
        String assetPath = getPhotoPath(photoId);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String assetName = assetUri.getLastPathSegment();

                // Get extension and filename in case we need it
                String fileExtension = assetName.substring(assetName.lastIndexOf("."));
                String fileName = assetName;

                // A wallpaper copy keeps the asset's extension but takes the base name
                // "wallpaper", so "sunset.png" is saved as "wallpaper.png" (or a numbered variant
                // from uniqueFilePath).
                if (forDownload) {
                    if (assetName != null && !"".equals(assetName)) {
                        fileExtension = assetName.substring(assetName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else if (assetName == null || "".equals(assetName)) {
                    fileName = "image";
                    fileExtension = ".jpg";
                }

                File outputDirectory;
                // Get the folder we'll write to
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    outputDirectory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), (File.separator + "super saiyan blue wallpaper"));
                } else {
                    outputDirectory = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "super saiyan blue wallpaper");
                }

                // If mkdirs cannot create the folder, the failure shows up later as an IOException
                // from copyStream, which is caught and printed below.
                if (!outputDirectory.exists()) {
                    // Try to create the directory.
                    outputDirectory.mkdirs();
                }

                String scratchFile = null;
                String outputDirPath = outputDirectory.getAbsolutePath();
                if (outputDirPath != null) {
                    scratchFile = uniqueFilePath(outputDirPath, fileName, fileExtension);
                }

                Uri scratchUri = null;
                File outputFile = null;
                if (scratchFile != null) {
                    scratchUri = Uri.parse(scratchFile);
                    if (scratchUri != null) {
                        outputFile = new File(scratchUri.getPath());
                    }
                }

                // Copy the file.
                if (outputFile != null) {
                    try {
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
                        copyStream(assetFd, outputFile);

                        // Notify the media scanner of the copy
                        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scratchUri);
                        sendBroadcast(mediaScannerIntent);
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
                // The URI is returned even when the copy threw; setPhotoAs checks file.exists
                // before adding a MediaStore row for it.
                return scratchUri;
            }
        }
        return null;
    }

    /**
     * Maps a list index to an asset path under the gallery folder, or "" when the array entry is
     * empty. photoId must be a valid index, and because positions come from the adapter's
     * thumbnail array, both arrays must list photos in the same order.
     */
    private String getPhotoPath(final int photoId) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery115542_photo_files);
        String path = "";
        if (!"".equals(photoFiles[photoId])) {
            path = "Gallery115542/gallery_709240_648448_115542/"
                    + photoFiles[photoId];
        }
        return path;
    }

    /**
     * Returns a unique file name for the given directory and file name.
     * If a file already exists, then a copy number is appended to the name.
     *
     * @param directory directory to create file in
     * @param fileName start of file name
     * @param extension extension to append to file
     * @return complete path name of new file name.
     */
    private static String uniqueFilePath(final String directory,
                                         final String fileName,
                                         final String extension) {
        // For example, if "wallpaper.jpg" already exists, the loop tries "wallpaper1.jpg", then
        // "wallpaper2.jpg", until a name is free.
        int n = 0;
        String uniqueName = fileName + extension;

        // Ensure filename is unique
        File scratchFile = new File(directory, uniqueName);
        while (scratchFile.exists()) {
            uniqueName = fileName + String.valueOf(++n) + extension;
            scratchFile = new File(directory, uniqueName);
        }

        return "file://" + directory + File.separator + uniqueName;
    }

    /**
     * Copy all bytes from an asset to a file.
     *
     * @throws java.io.IOException on error
     */
    private static void copyStream(AssetFileDescriptor assetFd, File outputFile) throws IOException {
        int n;
        // Copies in 8 KB chunks; read returns the byte count of each chunk and -1 at end of
        // stream.
        final int BUFFER_LENGTH = 8192;
        byte[] buffer = new byte[BUFFER_LENGTH];
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        // This will throw IOException, we'll let it be handled by caller
        try {
            bis = new BufferedInputStream(assetFd.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(outputFile));
            while ((n = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // Printed and then rethrown, so the caller's catch block still sees the failure.
            throw ioException;
        } finally {
            // Closing the BufferedOutputStream flushes its last buffered bytes to the file, so the
            // copy is only complete after this runs.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                throw ioException;
            }
        }
    }

    /**
     * Set selected photo as wallpaper, either directly from the asset package
     * or by offering a copy in the gallery through the Attach_Data intent.
     *
     * @param photoId Index of the photo to set.
     */
    private void setPhotoAs(final int photoId) {
        // Try to set wallpaper only when enabled
        if (wallpaperSupported) {
            // Devices from Gingerbread on, or those that report stream-set support, go through the
            // copy-and-Attach_Data route; the others set the wallpaper straight from the asset
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isStreamSetSupported()) {

                if (wallpaperSupported) {
                    // If we're allowed to copy the file to the gallery,
                    // set the photo using the Attach_Data intent.
                    Uri uri = null;
                    String assetPath = getPhotoPath(photoId);
                    if (assetPath != "") {
                        // wallpaperSupported is true in this branch, so the copy is named
                        // "wallpaper".
                        Uri galleryUri = copyAssetToGallery(photoId, wallpaperSupported);

                        File file = new File(galleryUri.getPath());
                        String filePath = file.getAbsolutePath();

                        // Find the content provider uri for the file
                        String[] columns = {MediaStore.Images.Media._ID};
                        String where = MediaStore.Images.Media.DATA + "=? ";
                        String[] selectionArgs = {filePath};
                        // Finds the MediaStore row whose DATA column equals the copy's absolute
                        // path; the scan broadcast sent during the copy may not have been
                        // processed yet.
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                columns, where, selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int id = cursor.getInt(columnIndex);
                            // For example, a row with _ID 57 gives EXTERNAL_CONTENT_URI followed
                            // by "/57".
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    String.valueOf(id));
                        } else {
                            // When the scanner has not indexed the copy yet, a row is inserted
                            // directly so there is still a content URI to hand to other apps.
                            if (file.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, filePath);
                                uri = getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");

                            Intent chooserIntent = Intent.createChooser(intent,
                                    getString(R.string.set_as_chooser_title));
                            // Needed because the chooser is started as a new task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            AnalyticsTracker.trackEventWithLabel(
                                    "Photo", "Set picture as", assetPath);
                            AnalyticsTracker.trackEvent(
                                    "Photo", "Set picture as");
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException ex) {
                                // Reached when no activity accepts the chooser; a wallpaper picker
                                // is tried first, and then a direct set from the asset stream.
                                if (WallpaperSupport.canOpenPicker()) {
                                    WallpaperSupport.openPicker(Gallery115542.this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // Flag that the Wallpaper_Set message needs
                                                // to be displayed once broadcast is received
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(assetPath);
                                                WallpaperManager wallpaperManager =
                                                        WallpaperManager.getInstance(Gallery115542.this);
                                                try {
                                                    // The finally block closes the asset stream even
                                                    // when setStream throws.
                                                    wallpaperManager.setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                                AnalyticsTracker.trackEventWithLabel(
                                                        "Photo", "Set as wallpaper", assetPath);
                                                AnalyticsTracker.trackEvent(
                                                        "Photo", "Set as wallpaper");
                                            } catch (IOException e) {
                                                wallpaperPending = false;
                                                Toast.makeText(Gallery115542.this,
                                                        R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Set photo as wallpaper
                String assetPath = getPhotoPath(photoId);
                // This path reads the asset stream directly, so no copy is written to storage.
                if (assetPath != "") {
                    try {
                        // Flag that the Wallpaper_Set message needs to
                        // be displayed once broadcast is received
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(Gallery115542.this);
                        try {
                            wallpaperManager.setStream(is);
                        } finally {
                            is.close();
                        }
                        AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", assetPath);
                        AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(Gallery115542.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    @Override
    protected final boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * @return Name of this activity's page.
     */
    @Override
    protected final String getPageName() {
        return "Photo Index";
    }

    /**
     * @return Activity's title.
     */
    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery115542_activity_title);
    }

    /**
     * @return Are ads enabled?
     */
    @Override
    protected final boolean showAds() {
        return
                helper.shouldShowAds(this, "none");
    }

    /**
     * Inflate the content view.
     */
    @Override
    protected final void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean result = true;
        // The item id holds the adapter position and the group id picks the action, as set in
        // onCreateContextMenu.
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                // Menu.FIRST (1) is the wallpaper group.
                case Menu.FIRST:
                    if (wallpaperSupported) {
                        // Stored in fields because the permission result arrives later in
                        // onRequestPermissionsResult, which needs the same code and photo to
                        // continue.
                        requestCode = 2;
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialogInterface, final int i) {
                                        switch (i) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Passes the field value 2, which is the case
                                                // onRequestPermissionsResult handles.
                                                ActivityCompat.requestPermissions(Gallery115542.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(message).setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener).create().show();

                            } else {

                                // No explanation needed, we can request the permission.

                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // The permission is already granted, so the photo is set right away.
                            setPhotoAs(position);
                        }
                    }
                    break;

                case 2:
                    break;

                // The share items are added with group Menu.FIRST + 2, which is 3.
                case (3):
                    if (shareEnabled) {
                        Intent shareIntent;
                        if (shareEnabled) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("image/jpeg");
                            String assetPath = getPhotoPath(position);
                            if (assetPath != "") {
                                // The URI path is the asset path, in the form FileAssetProvider
                                // turns back into an asset name, so sharing needs no copy and no
                                // storage permission.
                                sendIntent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.mivorio.dev648448.app709240.provider.FileAssetProvider/"
                                                + assetPath));
                                shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        } else {
                            shareIntent = null;
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;

                default:
                    // Groups this activity does not handle are passed to the superclass.
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    private int pendingPosition;
    /**
     * Inside onRequestPermissionsResult the parameter of the same name hides this field.
     */
    int requestCode;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches code 2, which both request paths in onContextItemSelected use.
            case 2 : {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Only grantResults[0] is checked because a single permission is requested.
                    setPhotoAs(pendingPosition);

                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Called when activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listen for wallpaper set broadcast
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This must be paired with the unregisterReceiver call in onDestroy.
        this.registerReceiver(wallpaperReceiver, filter);

        if (styleId == -1) {
            // Looked up only while still -1, so a value already set is kept.
            styleId = MenuActions.getStyleId(this);
        }

        setupLayout();

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView!=null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Calculate column count
            // minimum size is a third of the display

            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            // For a 1080x1920 display: thumbSize = min(360, 640) = 360 and columnCount = 1080 /
            // 360 = 3. For 1920x1080: thumbSize = 360 and 1920 / 360 = 5 columns.
            columnCount = display.getWidth() / thumbSize;

            // Rounds up when the width is not an exact multiple: 5 < 5.33 makes 6 columns for a
            // 1920-wide display.
            if (columnCount < (double)display.getWidth() / (double)thumbSize) {
                columnCount++;
            }

            // Shrinks each thumbnail to fill the width: 1920 / 6 = 320, while the 1080-wide case
            // stays 360.
            thumbSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoIndexAdapter(this);

            if (layoutType == 1) {
                // Spacing is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(adapter);

        }

        LinearLayout bannerLayout = findViewById(R.id.contentAdLayout);
        // The banner is attached whether or not the recycler view was found.
        AdManager.attachBanner(this, bannerLayout);

    }

    /**
     * Called to create menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel listener for wallpaper set broadcast
        this.unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Called when menu item has been selected.
     *
     * @return true when event is handled here
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private Context context = null;

        private final LayoutInflater inflater;

        private ImageLoader imageLoader = null;

        int arrayResId = R.array.Gallery115542_photo_index_files;
        Resources resources = getResources();
        /**
         * Filled from the outer activity's resources when the adapter is built; getItemCount
         * returns its length.
         */
        String[] photoFiles = resources.getStringArray(arrayResId);

        public PhotoIndexAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if ((thumbnailHolder != null) && thumbnailHolder.thumbnailView != null) {
                // Uses the same folder prefix as getPhotoPath, but takes the file name from the
                // thumbnail array.
                String assetPath = "Gallery115542/gallery_709240_648448_115542/" + photoFiles[position];

                ThumbnailTarget target = new ThumbnailTarget(thumbnailHolder.thumbnailView, assetPath);
                // Tag tells the view which image it needs to display.
                thumbnailHolder.thumbnailView.setTag(assetPath);

                // A non-null result means the image was already available, so it is shown at once;
                // otherwise the target, created with the same asset path as the tag, handles it.
                BitmapDrawable bitmap = imageLoader.load(assetPath, target);
                if (bitmap != null) {
                    // Display image already loaded.
                    thumbnailHolder.thumbnailView.setImageDrawable(bitmap);
                    // Remove the tag since the load is complete (see tag usage above).
                    thumbnailHolder.thumbnailView.setTag(null);
                }
            }
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflated against the parent so the grid entry's layout parameters apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view);
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnailView = null;

            /**
             * Holder for one thumbnail entry.
             * @param row Inflated entry view.
             */
            public ThumbnailHolder(View row) {
                super(row);
                // Every row opens the detail view on tap; the context menu is only wired up when
                // at least one menu action is available.
                row.setOnClickListener(this);
                // Setup context menu for wallpaper and/or sharing
                if (wallpaperSupported || shareEnabled) {
                    row.setOnCreateContextMenuListener(this);
                }
                thumbnailView = row.findViewById(R.id.thumbnail);
                if (thumbnailView!=null) {
                    // Every thumbnail is a square of the size computed in onCreate.
                    thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(final View view) {

                int position = getAdapterPosition();

                Intent intent;
                try {
                    // Start photo content activity
                    Class photodetails = Class.forName("com.mivorio.dev648448.app709240.Gallery115542_Content");
                    intent = new Intent(Gallery115542.this, photodetails);
                    // CLEAR_TOP brings back an existing detail instance in the task instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The detail activity receives the tapped position as "index_position".
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery115542.this, intent);

                } catch (ClassNotFoundException cnfe) {
                }
            }

                @Override
                public final void onCreateContextMenu(
                        ContextMenu contextMenu, View view,
                        ContextMenu.ContextMenuInfo contextMenuInfo) {
                    // Determine our photo id and add to the menu.
                    int position = getAdapterPosition();
                    contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                    if (wallpaperSupported) {
                        // The adapter position is stored as the item id, which
                        // onContextItemSelected reads back with getItemId.
                        contextMenu.add(Menu.FIRST, position, 0, R.string.photo_context_menu_wallpaper);
                    }
                    if (shareEnabled) {
                        // Menu.FIRST + 2 equals 3, the share case in onContextItemSelected.
                        contextMenu.add(Menu.FIRST + 2, position, 0, R.string.photo_context_menu_share);
                    }
                }
        }

    }

    /**
     * Receipt of wallpaper set action by system.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, Intent intent) {
            // Only a wallpaper change started by this activity shows the toast, and clearing the
            // flag limits it to one toast per set.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }

    }

}
