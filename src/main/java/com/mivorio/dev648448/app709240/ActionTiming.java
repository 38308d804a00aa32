package com.mivorio.dev648448.app709240;

/**
 * When an interstitial helper runs the caller's action.
 */
final class ActionTiming {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_DISMISS = 2;
    static final int ON_DISMISS_OR_ERROR = 3;

    private ActionTiming() {
    }
}
