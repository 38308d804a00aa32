package com.mivorio.dev648448.app709240;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded thumbnail, but only while the view's tag still names its path: a recycled view
 * may have been bound to another photo meanwhile.
 */
final class ThumbnailTarget implements ImageLoader.LoadCallback {

    private final ImageView view;
    private final String path;

    ThumbnailTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onImageLoaded(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
