/*
 * Shows the photos of one gallery as swipeable pages. The photos are asset files listed in a
 * string array resource. Each page can show a caption, which the user can toggle, and the user can
 * share a photo or set it as wallpaper. PhotoPagerAdapter builds a PhotoViewerFragment for each
 * index and keeps weak references to them, so that a caption toggle can reach every page that is
 * still alive. A wallpaper request goes through saveCurrentPhoto, which gets the storage write
 * permission (now, or later in onRequestPermissionsResult) and then calls setPhotoAsWallpaper.
 * wallpaperPending links a direct wallpaper set to WallpaperReceiver, which shows a success toast
 * when the system broadcasts the change.
 */
package com.mivorio.dev648448.app709240;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery115542_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager pager;
  int lastPosition = -1;
  /**
   * When true, onCreate opens the pager at the page given by the "index_position" extra of the
   * launching intent.
   */
  private boolean useIntentIndex = true;
  /**
   * Controls whether the wallpaper menu entries appear and whether setPhotoAsWallpaper does
   * anything.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareEnabled = true;
  /**
   * Also decides whether onCreateOptionsMenu keeps the captions toggle item.
   */
  private boolean captionsDefault = true;
  /**
   * Caption state shared by all pages: new fragments read it in getItem, and it is saved under
   * "CaptionState".
   */
  private boolean captionsVisible = captionsDefault;
  /**
   * Created in onCreate and passed to every PhotoViewerFragment.
   */
  private ImageLoader imageLoader = null;
  private static final int WALLPAPER_PERMISSION_REQUEST_CODE = 2;
  /**
   * Set by saveCurrentPhoto before the rationale dialog is built, because the dialog's OK button
   * reads it.
   */
  private int permissionRequestCode;
  /**
   * Registered in onCreate and unregistered in onDestroy.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  /**
   * Set just before a direct WallpaperManager.setStream call and cleared on failure, so only that
   * path produces the receiver's success toast.
   */
  private boolean wallpaperPending = false;

  private Uri copyPhotoToPictures(int position, boolean setWallpaper)
  {
    String photoPath = getPhotoPath(position);
    if (photoPath != "")
    {
      Uri uri = Uri.parse(photoPath);
      if (uri != null)
      {
        String name = uri.getLastPathSegment();
        // The extension keeps its dot, so "beach.png" gives ".png".
        String extension = name.substring(name.lastIndexOf("."));
        if (setWallpaper)
        {
          if ((name != null) && (!"".equals(name)))
          {
            extension = name.substring(name.lastIndexOf("."));
            // For a wallpaper the asset's extension is kept but the base name is fixed, so
            // repeated sets give wallpaper.png, wallpaper1.png, and so on.
            name = "wallpaper";
          }
          else
          {
            name = "wallpaper";
            extension = ".jpg";
          }
        }
        else if (name == null || "".equals(name))
        {
          name = "image";
          extension = ".jpg";
        }

        File dir;
        // getExternalStoragePublicDirectory only exists from API 8, so older devices build the
        // same path from the storage root.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
          dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "super saiyan blue wallpaper");
        else
          dir = new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + "super saiyan blue wallpaper");

        // mkdirs also creates any missing parent directories.
        if (!dir.exists())
          dir.mkdirs();

        String uniqueFileUri = dir.getAbsolutePath();
        if (uniqueFileUri != null)
          uniqueFileUri = uniqueFileUri(uniqueFileUri, name, extension);
        Uri uniqueUri = null;
        File file = null;
        if (uniqueFileUri != null)
        {
          uniqueUri = Uri.parse(uniqueFileUri);
          if (uniqueUri != null)
            file = new File(uniqueUri.getPath());
        }

        if (file != null)
          try
          {
            copyAssetStream(getResources().getAssets().openFd(photoPath), file);
            // The scan broadcast makes the new file visible to gallery apps and to the MediaStore
            // lookup in setPhotoAsWallpaper.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uniqueUri));
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }

        return uniqueUri;
      }
    }

    return null;
  }

  private static String uniqueFileUri(String dir, String name, String extension)
  {
    String filename = name + extension;
    File file;
    int i = 0;
    for (file = new File(dir, filename); file.exists(); file = new File(dir, filename))
    {
      i++;
      filename = name + i + extension;
    }
    return "file://" + dir + File.separator + filename;
  }

  /**
   * Positions outside the adapter's range are ignored, so callers may pass position + 1 on the
   * last page. instantiateItem returns the pager's existing fragment, or creates one, and records
   * its weak reference.
   */
  private void refreshPhotoFragment(int position, boolean visible, boolean animate)
  {
    PhotoViewerFragment fragment;
    if ((position >= 0) && (position < pagerAdapter.getCount()))
    {
      fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
      if (fragment != null)
        fragment.setCaptionsVisible(visible, animate);
    }
  }

  /**
   * Copies the asset in 8 KB chunks until read returns -1. Both streams are closed in finally, and
   * any IOException is printed and then thrown on to the caller.
   */
  private static void copyAssetStream(AssetFileDescriptor afd, File outFile) throws IOException
  {
    BufferedInputStream inputStream = null;
    BufferedOutputStream outputStream = null;
    try
    {
      byte[] buf = new byte[8192];
      inputStream = new BufferedInputStream(afd.createInputStream());
      outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
      while (true)
      {
        int read = inputStream.read(buf);
        if (read == -1)
          break;
        outputStream.write(buf, 0, read);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw e;
    }
    finally {
      try {
        if (inputStream != null)
          inputStream.close();
        if (outputStream != null)
          outputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Returns a chooser that wraps an image/jpeg ACTION_SEND, or null when sharing is off or the
   * index has no photo.
   */
  private Intent createShareIntent(int itemIndex)
  {
    Intent chooserIntent = null;
    if (shareEnabled)
    {
      Intent shareIntent = null;
      if (shareEnabled)
      {
        shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/jpeg");
        String photoPath = getPhotoPath(itemIndex);
        if (photoPath != "")
          shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev648448.app709240.provider.FileAssetProvider" + "/" + photoPath));
        else
          shareIntent = null;
      }

      if (shareIntent != null)
      {
        chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
      }
    }
    return chooserIntent;
  }

  /**
   * Builds the photo's path inside the app's assets from the resource array entry. Returns "" when
   * the index is out of range or the entry is blank, and callers use that to mean "no photo".
   */
  private String getPhotoPath(int index)
  {
    String[] photoFiles = getResources().getStringArray(R.array.Gallery115542_photo_files);
    if ((index >= 0) && (index < photoFiles.length) && (!"".equals(photoFiles[index])))
      return "Gallery115542" + "/" + "gallery_709240_648448_115542" + "/" + photoFiles[index];
    else
      return "";
  }

  /**
   * Starts the wallpaper flow for the current page. If write permission is already granted, it
   * goes straight to setPhotoAsWallpaper. If the system says a rationale should be shown, a dialog
   * explains first and OK then asks for the permission. Otherwise it asks at once, and the answer
   * arrives in onRequestPermissionsResult.
   */
  private void saveCurrentPhoto()
  {
    permissionRequestCode = WALLPAPER_PERMISSION_REQUEST_CODE;
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
    {
      setPhotoAsWallpaper(pager.getCurrentItem());
      return;
    }
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
    {
      String message = getString(R.string.file_save_permission_request);
      DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
      {
        @Override
        public final void onClick(DialogInterface dialogInterface, int index)
        {
          switch (index)
          {
          default:
            return;
          // OK asks for the permission; cancel just closes the dialog.
          case DialogInterface.BUTTON_POSITIVE:
            ActivityCompat.requestPermissions(Gallery115542_Content.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, permissionRequestCode);
            return;
          }

        }
      };
        new AlertDialog.Builder(Gallery115542_Content.this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
        return;
    }
    ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, WALLPAPER_PERMISSION_REQUEST_CODE);
  }

  /**
   * Has two routes. On old platforms where WallpaperSupport reports no stream support, the asset
   * is streamed straight into WallpaperManager. Otherwise the photo is copied to Pictures, given a
   * MediaStore content Uri, and offered through a "set as" chooser.
   */
  private void setPhotoAsWallpaper(int index)
  {
    if(!wallpaperEnabled)
      return;

    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperSupport.isStreamSetSupported()))
    {
      String photoPath = getPhotoPath(index);
      if (photoPath != "")
        try
        {
          // Set before setStream so that the WALLPAPER_CHANGED broadcast that follows finds it
          // true and shows the success toast.
          wallpaperPending = true;
          InputStream stream = getResources().getAssets().open(photoPath);
          try
          {
            WallpaperManager.getInstance(this).setStream(stream);
          }
          finally
          {
            stream.close();
          }
          // Logs the event twice: once labelled with the asset path and once without a label.
          AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", photoPath);
          AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
        }
        catch (IOException e)
        {
          wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
      return;
    }
    if (!wallpaperEnabled)
      return;
    String photoPath = getPhotoPath(index);
    if (photoPath == "")
      return;
    // Passing wallpaperEnabled, which is true at this point, makes the copy use the "wallpaper"
    // base name.
    Uri uri = copyPhotoToPictures(index, wallpaperEnabled);
    File local = new File(uri.getPath());
    String path = local.getAbsolutePath();
    uri = null;
    // Looks for an existing MediaStore row whose _data column equals the copied file's absolute
    // path. If a row is found, its _id is appended to the images Uri, so id 42 gives
    // .../images/media/42. If not, a new row is inserted for the file, as long as the file exists.
    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
    if ((cursor != null) && (cursor.moveToFirst())) {
      int imageId = cursor.getInt(cursor.getColumnIndex("_id"));
      uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
    } else if (local.exists()) {
      ContentValues values = new ContentValues();
      values.put("_data", path);
      uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    if (cursor != null)
      cursor.close();

    if (uri != null) {
      // ATTACH_DATA with an image type lets the user choose which app should use the picture.
      Intent intent = new Intent("android.intent.action.ATTACH_DATA");
      intent.setDataAndType(uri, "image/*");
      intent.putExtra("mimeType", "image/*");
      Intent appChooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
      // NEW_TASK lets the chooser start its own task.
      appChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      AnalyticsTracker.trackEventWithLabel("Photo", "Set picture as", photoPath);
      AnalyticsTracker.trackEvent("Photo", "Set picture as");
      try {
        startActivity(appChooser);
      } catch (ActivityNotFoundException e) {
        // If no activity handles the chooser, the platform wallpaper picker is tried next, and
        // only after that the direct stream route.
        if (WallpaperSupport.canOpenPicker()) {
          WallpaperSupport.openPicker(this);
        } else {
          // No app handles "set as": set the wallpaper directly
          try {
            if (photoPath != "") {
              try {
                wallpaperPending = true;
                InputStream stream = getResources().getAssets().open(photoPath);
                try {
                  WallpaperManager.getInstance(this).setStream(stream);
                } finally {
                  stream.close();
                }
                AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", photoPath);
                AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
              } catch (IOException ioException) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
              }
            }
          } catch (NullPointerException npe) {
          }
        }
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  /**
   * While a swipe is under way, the page being left and the page coming in both get the current
   * caption state without animation, so a page revealed halfway through matches the others.
   */
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    refreshPhotoFragment(position, captionsVisible, false);
    refreshPhotoFragment(position + 1, captionsVisible, false);
  }

  @Override
  protected final boolean isToolbarEnabled()
  {
    return true;
  }

  /**
   * Makes sure the page that has just settled shows the current caption state.
   */
  @Override
  public final void onPageSelected(int i)
  {
    pager.pageChangeListener = null;
    refreshPhotoFragment(i, captionsVisible, false);
  }

  @Override
  public final String[] getActivityClasses()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final String getPageName()
  {
    return "Photo";
  }

  @Override
  protected final String getTitleText()
  {
    return getString(R.string.Gallery115542_activity_title);
  }

  @Override
  protected final boolean showAds()
  {
    return helper.shouldShowAds(this, "none");
  }

  @Override
  protected final void setupContentView()
  {
    setContentView(R.layout.photo_main);
  }

  /**
   * Swaps the two unpinned detail styles for their pinned counterparts, so this screen's toolbar
   * stays pinned. Any other style is returned unchanged.
   */
  @Override
  protected final int getStyleId()
  {
    int styleId = super.getStyleId();
    if (styleId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
      styleId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    else if (styleId == R.style.DetailOverrides_UnpinnedNoImage)
      styleId = R.style.DetailOverrides_PinnedNoImage;

    return styleId;
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  /**
   * Dispatches on the group ids that onCreateContextMenu uses: 1 for wallpaper and 3 for share.
   * Group 2 is consumed with no action, and any other group goes to super.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    int i = pager.getCurrentItem();
    if (i != -1) {
      switch (item.getGroupId())
      {
      default:
        return super.onContextItemSelected(item);
      case 1:
        if(wallpaperEnabled)
          saveCurrentPhoto();
        return true;
      case 2:
        return true;
      case 3:
        if(shareEnabled) {
          Intent intent = createShareIntent(i);
          if (intent != null)
            startActivity(intent);
        }
        return true;
      }
    }
    return super.onContextItemSelected(item);
  }

  /**
   * The caption state is read before the adapter is created, so the first fragments are built with
   * the right value.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setupLayout();
    // When the key is absent, captions default to visible.
    if (savedInstanceState != null)
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    else
      captionsVisible = captionsDefault;
    imageLoader = ImageLoader.create(this);
    registerReceiver(wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = findViewById(R.id.pager);
    // 16dp gap between pages converted to pixels.
    pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);
    if (useIntentIndex) {
      int pos = -1;
      Bundle bundle = getIntent().getExtras();
      if (bundle != null)
        pos = bundle.getInt("index_position", -1);
      if (pos != -1) {
        // false jumps straight to the requested photo with no scroll animation.
        pager.setCurrentItem(pos, false);
      }
    }
    LinearLayout layout = findViewById(R.id.contentAdLayout);
    AdManager.attachBanner(this, layout);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if(wallpaperEnabled)
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if(shareEnabled)
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  /**
   * Removes the captions item when captions are off by default and the wallpaper item when
   * wallpaper is disabled. A share item is added in code and pinned to the action bar with an
   * icon.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if(menu != null) {
      if (!captionsDefault)
        menu.removeItem(R.id.captions);
      if(!wallpaperEnabled)
        menu.removeItem(R.id.set_as_wallpaper);
    }
    if(shareEnabled) {
      MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (item != null) {
          item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          item.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  /**
   * A captions toggle animates the current page and updates every other live page at once through
   * the adapter's weak references. Pages created later get the value through getItem. Every item
   * handled here returns true.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case R.id.set_as_wallpaper:
      saveCurrentPhoto();
      break;
    case R.id.captions:
      int i = pager.getCurrentItem();
      captionsVisible = (!captionsVisible);
      refreshPhotoFragment(i, captionsVisible, true);
      for (int j = 0; j < pagerAdapter.getCount(); j++)
      {
        // Entries for destroyed pages hold cleared references, so get() returns null and those
        // pages are skipped.
        WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(j);
        PhotoViewerFragment fragment = (PhotoViewerFragment)(reference != null ? reference.get() : null);
        if ((j != i) && (fragment != null))
          fragment.setCaptionsVisible(captionsVisible, false);
      }
      break;
    case R.id.share:
      startActivity(createShareIntent(pager.getCurrentItem()));
    }
    return true;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  /**
   * A grant for WALLPAPER_PERMISSION_REQUEST_CODE resumes the flow that saveCurrentPhoto started,
   * using the page that is current now. Other request codes go to super.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results)
  {
    switch (requestCode)
    {
    default:
      super.onRequestPermissionsResult(requestCode, permissions, results);
      return;
    case WALLPAPER_PERMISSION_REQUEST_CODE:
      // A denial or an empty result from a cancelled request does nothing.
      if ((results.length > 0) && (results[0] == PackageManager.PERMISSION_GRANTED))
      {
        setPhotoAsWallpaper(pager.getCurrentItem());
      }
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    // Read before super, so the restored value is in place when the restored fragments are set up.
    if (savedInstanceState != null)
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (outState != null)
      outState.putBoolean("CaptionState", captionsVisible);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  /**
   * Shared by all instances and used only by showAds.
   */
  private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();

  /**
   * Shows the toast and clears the flag only while wallpaperPending is set, so one direct set
   * gives one toast.
   */
  private final class WallpaperReceiver extends BroadcastReceiver
  {
    private WallpaperReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
      if (wallpaperPending)
      {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Keeps a map from position to a weak reference to the fragment most recently instantiated
   * there. Because the references are weak, the map does not keep destroyed fragments alive.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
  {
    Map<Integer, WeakReference<Fragment>> fragmentRefs;

    public PhotoPagerAdapter(FragmentManager manager)
    {
      super(manager);
      fragmentRefs = new HashMap<>();
    }

    @Override
    public final void destroyItem(ViewGroup parent, int position, Object object)
    {
      super.destroyItem(parent, position, object);
      // Clearing the reference tells the caption loop in onOptionsItemSelected that this page is
      // gone. The map entry itself stays.
      WeakReference<Fragment> reference = fragmentRefs.get(position);
      if (reference != null)
        reference.clear();
    }

    @Override
    public final int getCount()
    {
      // Uses the same array as getPhotoPath, so the page count and the valid photo indexes always
      // match.
      return getResources().getStringArray(R.array.Gallery115542_photo_files).length;
    }

    /**
     * The titles and captions arrays must have at least as many entries as the files array,
     * because all three are read at the same position.
     */
    @Override
    public final Fragment getItem(int position)
    {
      PhotoViewerFragment fragment = null;
      Resources resources = getResources();
      if (resources != null)
      {
        String[] files = resources.getStringArray(R.array.Gallery115542_photo_files);
        String[] titles = resources.getStringArray(R.array.Gallery115542_photo_titles);
        String[] captions = resources.getStringArray(R.array.Gallery115542_photo_captions);
        if ((files != null) && (titles != null) && (captions != null))
        {
          fragment = PhotoViewerFragment.newInstance("Gallery115542" + "/" + "gallery_709240_648448_115542" + "/" + files[position],
              titles[position], captions[position], Gallery115542_Content.this.captionsVisible,
              Gallery115542_Content.this.imageLoader);
        }
      }
      return fragment;
    }

    /**
     * Replaces any older reference for this position, so the map always points at the fragment the
     * pager is using.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      Object item = super.instantiateItem(container, position);
      if (item != null)
      {
        PhotoViewerFragment fragment = (PhotoViewerFragment)item;
        WeakReference<Fragment> reference = fragmentRefs.get(position);
        if (reference != null)
          reference.clear();
        fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
      }
      return item;
    }
  }
}
