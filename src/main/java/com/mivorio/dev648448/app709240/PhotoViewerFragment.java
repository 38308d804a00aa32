/*
 * Builds one pager page from its arguments bundle. newInstance stores the path, title, caption and
 * caption visibility in the bundle and hands the image loader over directly. onCreateView inflates
 * the page, fills in the texts and asks the loader for the photo, showing a drawable it returns at
 * once or one it delivers later through the callback. setCaptionsVisible records the choice in the
 * arguments first. Then, only while a view exists, it changes the caption at once or through a
 * fade posted to that view.
 */
package com.mivorio.dev648448.app709240;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the pager: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    private ImageLoader imageLoader;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // Kept in a field rather than in the bundle, so only the four bundle values survive when
        // the fragment is rebuilt.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View page = inflater.inflate(R.layout.photo_page, container, false);
        final ImageView photoView = page.findViewById(R.id.photo);
        ((TextView) page.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        captionView = page.findViewById(R.id.photo_caption);
        captionView.setText(args.getString(ARG_CAPTION));
        captionView.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
        // A long press opens the activity's context menu.
        registerForContextMenu(photoView);

        // A page recreated by the system comes back without the activity's loader.
        if (imageLoader == null) {
            imageLoader = ImageLoader.create(getActivity());
        }
        // The returned drawable and the callback both set the same ImageView, so the page shows
        // the photo whichever way the loader delivers it.
        BitmapDrawable cached = imageLoader.load(args.getString(ARG_PATH), new ImageLoader.LoadCallback() {
            @Override
            public void onImageLoaded(BitmapDrawable drawable) {
                photoView.setImageDrawable(drawable);
            }
        });
        if (cached != null) {
            photoView.setImageDrawable(cached);
        }
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setCaptionsVisible on a page whose view is gone only updates the
        // arguments and touches no detached TextView.
        captionView = null;
    }

    /**
     * Shows or hides the caption; with animate it fades in or out.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // Kept in the arguments, which a recreated page gets back.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        // Copied to a final local so the listener below keeps this TextView even if captionView is
        // cleared before the fade ends.
        final TextView caption = captionView;
        if (caption == null) {
            return;
        }
        if (!animate) {
            // Stops any fade still running so the caption jumps straight to its final state.
            caption.clearAnimation();
            caption.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        Animation fade = visible ? new AlphaAnimation(0.0F, 1.0F) : new AlphaAnimation(1.0F, 0.0F);
        fade.setDuration(300L);
        if (visible) {
            // Made visible before fading in. A fade-out instead leaves the view visible until the
            // listener hides it at the end.
            caption.setVisibility(View.VISIBLE);
        } else {
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the caption only if the arguments still say hidden, so a show
                    // requested while this fade ran leaves the caption visible.
                    if (!getArguments().getBoolean(ARG_CAPTIONS_VISIBLE)) {
                        caption.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // Posted to the caption's queue, so the animation runs after the visibility change above
        // has been handled on the UI thread.
        caption.post(new AnimationRunnable(caption, fade));
    }
}
