/*
 * Abstract base for dashboard screens, where subclasses decide whether the action bar is hidden
 * and whether ads show. On creation it either turns off the home icon or, when an action bar is
 * shown, records this activity's position among the names from getActivityClasses by matching its
 * fully qualified class name. It then optionally attaches a banner and reports the creation to
 * AdManager. The options menu adds a share item that starts the share intent, and other items go
 * to MenuActions before the superclass.
 */
package com.mivorio.dev648448.app709240;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {
    /**
     * -1 means not found yet, and it stays -1 when no name matches. The lookup runs only while the
     * value is still -1.
     */
    int currentIndex;
    private ImageView imageView;

    public DashboardActivity() {
        currentIndex = -1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.hasNoActionBar()) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
            }
        } else if (currentIndex == -1) {
            // Find this activity's position among the app's activity class names
            String[] classNames = this.getActivityClasses();
            String className = this.getClass().getName();
            // Entries are names relative to the package, so with package p the entry Main matches
            // only the class p.Main.
            String prefix = this.getPackageName() + ".";
            int index = -1;
            for (int i = 0; i < classNames.length; ++i) {
                if (className.equals(prefix + classNames[i])) {
                    index = i;
                    break;
                }
            }
            currentIndex = index;
        }

        if (this.showsAds()) {
            AdManager.attachBanner(this, this.findViewById(R.id.contentAdLayout));
        }
        // AdManager is notified on every creation, whether or not a banner was attached.
        AdManager.notifyActivityCreated();
    }

    protected abstract boolean hasNoActionBar();

    protected abstract boolean showsAds();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code after the inflated menu, with order 0, and is always
        // shown as an action with the share icon.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Share is handled here and never reaches MenuActions. Any other item is offered to
            // MenuActions first and reaches the superclass only if that returns false.
            case R.id.share:
                this.startActivity(ShareIntents.createShareIntent(this));
                return true;
            default:
        }

        return MenuActions.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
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
}
