/*
 * Base class for interstitial ad helpers. It runs a caller's action at a point set by getState:
 * before the ad shows, after it shows, when it is dismissed, or when it is dismissed or fails.
 * show stores the action, and runPendingAction clears it after running it, so each stored action
 * runs at most once. AdManager.refresh follows each point where the action may run. The nested
 * receiver stores the parcelable item from a playback broadcast that reports Paused, but only
 * while awaitingItem is set.
 */
package com.mivorio.dev648448.app709240;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
  static Context appContext = null;
	private Runnable pendingAction;
  static AudioItem currentItem = null;
  static boolean awaitingItem = false;
  static AudioServiceReceiver audioReceiver = null;
  boolean active = true;

  private void runPendingAction() {
    if (pendingAction != null) {
      pendingAction.run();
      pendingAction = null;
    }
  }

  protected abstract int getState();
  protected abstract boolean canShow(Activity activity);

  /**
   * Returns isAvailable(). When no ad is available, the action runs at once whatever the timing,
   * so the caller is never left waiting. For example, with BEFORE_SHOW and no ad, the action runs
   * in the first block, the second call finds it already cleared, and refresh is called twice.
   */
  public final boolean show(Runnable action) {
    pendingAction = action;
    if (getState() == ActionTiming.BEFORE_SHOW)
    {
      runPendingAction();
      AdManager.refresh();
    }
    boolean result = isAvailable();
    if (!result || getState() == ActionTiming.AFTER_SHOW) {
      runPendingAction();
      AdManager.refresh();
    }
    return result;
	}

  protected void onPrepare(Activity activity)
  {
  }

  protected abstract boolean isLoaded();

  protected abstract boolean isAvailable();

  /**
   * The action runs here only for the two dismissal timings, but the ads are refreshed in every
   * case.
   */
  protected final void onDismissed()
  {
    if ((getState() == ActionTiming.ON_DISMISS) || (getState() == ActionTiming.ON_DISMISS_OR_ERROR)) {
      runPendingAction();
    }
    AdManager.refresh();
  }

  protected final void onError() {
    if (getState() == ActionTiming.ON_DISMISS_OR_ERROR) {
      runPendingAction();
    }
    AdManager.refresh();
  }

  public static class AudioServiceReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      if (intent != null)
      {
          if (("".equals(intent.getAction()))) {
            String state = intent.getStringExtra("");
            switch (PlaybackStates.PlaybackState.valueOf(state)) {
              case Paused:
                if (awaitingItem) {
                  currentItem = intent.getParcelableExtra("");
                  awaitingItem = false;
                }
                break;
              default:
                break;
            }
          }
      }
    }
  }
}
