/*
 * Starts an animation on a view when run. The view is held weakly so a pending runnable does not
 * keep it alive, and a collected or GONE view is skipped.
 */
package com.mivorio.dev648448.app709240;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationRunnable implements Runnable {
	
	public AnimationRunnable(View view, Animation anim) {
		view_ref = new WeakReference<View>(view);
		animation = anim;
	}
	
	@Override
	public final void run() {
		final View v = view_ref.get();
		final Animation anim = animation;
		
		if(v != null && anim != null) {
			// Skip views that are gone
			if(v.getVisibility() != View.GONE) {
				v.startAnimation(anim);
			}
		}
	}
	
	private final WeakReference<View> view_ref;
	private final Animation animation;
}
