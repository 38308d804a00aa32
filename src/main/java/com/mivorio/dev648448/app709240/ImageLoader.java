/*
 * Loads bitmaps from the app's assets on one background thread and hands them back on the thread
 * that created the loader, which needs a Looper for the Handler. load() answers at once from a
 * soft-reference memory cache, or it queues an ImageTask and makes sure the worker thread runs.
 * ImageWorker drains the queue, decodes through DisplayLimits.decodeBitmap, caches the result and
 * posts the callback through mainHandler. pendingTasks and workerThread are shared by callers and
 * the worker and are guarded by the pendingTasks lock.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader { // extends Object

	private static final String logTag = ImageLoader.class.getName();
	
	protected interface ImageCache {
		public boolean contains(String key);
		public Bitmap get(String key);
		public void put(String key, Bitmap bitmap);
	}
	
	/**
	 * Values are soft references, so contains() can be true while get() returns null after the
	 * collector clears a bitmap. Callers check both.
	 */
	protected static final class MemoryImageCache implements ImageCache {
		
		public MemoryImageCache() {}
		
		@Override
		public synchronized boolean contains(String key) {
			return map.containsKey(key);
		}
		
		@Override
		public synchronized Bitmap get(String key) {
			SoftReference<Bitmap> ref = map.get(key);
			return ref.get();
		}
		
		@Override
		public synchronized void put(String key, Bitmap bitmap) {
			map.put(key, new SoftReference<Bitmap>(bitmap));
		}
		
		private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	final class ImageTask {
		
		public ImageTask(String key, LoadCallback cb) {
			path = key;
			callback = cb;
		}
		
		final String path;
		final LoadCallback callback;
	}
	
	final class ImageWorker implements Runnable {
		
		private ImageWorker() {}
		
		@Override
		public final void run() {
			// Drains the queue in FIFO order until it is empty. The thread then ends, and load()
			// starts a new one: the queue is found empty under the lock that load() queues under,
			// and a fresh thread is left for it there.
			synchronized(this) {
				while(true) {
					final ImageTask task;
					synchronized(pendingTasks) {
						if(pendingTasks.isEmpty()) {
							workerThread = new Thread(worker);
							break;
						}
						task = pendingTasks.remove(0);
					}
					if(task == null) break;
					
					// Decoding happens when the path is absent or its bitmap was cleared.
					// Otherwise the cached bitmap is delivered without touching the assets.
					if(!cache.contains(task.path) || cache.get(task.path) == null) {
						Context context = null;
						if(contextRef != null) {
							context = contextRef.get();
						}
						// If the context was collected, the task is dropped and its callback never
						// runs.
						if(context != null) {
							// An IOException from the asset stream ends this task without a
							// callback, and the loop moves on to the next task.
							try {
								AssetManager assets = context.getResources().getAssets();
								
								InputStream is = null;
								try {
									is = assets.open(task.path);
									if(is != null) {
										Bitmap bitmap = DisplayLimits.decodeBitmap(is);
										if(bitmap != null) {
											cache.put(task.path, bitmap);
											
											// Create drawable and call back
											final BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
											// The callback runs on mainHandler's thread, not on
											// the worker.
											mainHandler.post(new Runnable() {
												@Override
												public void run() {
													if(task.callback != null) {
														task.callback.onImageLoaded(d);
													}

												}
											});
										}
									}
								}
								finally {
									if(is != null) is.close();
								}
							}
							catch(IOException ex) {
							}
						}
					} else {
						// Callback
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if(task.callback != null) {
									Bitmap b = cache.get(task.path);
									if(b != null) {
										BitmapDrawable d = new BitmapDrawable(b);
										task.callback.onImageLoaded(d);
									}
								}
							}
						});
					}
				}
			}
		}
	}
	
	public interface LoadCallback {
		void onImageLoaded(BitmapDrawable drawable);
	}
	
	public static ImageLoader create(Context context) {
		return new ImageLoader(new MemoryImageCache(), context);
	}
	
	private ImageLoader(ImageCache cache, Context context) {
		this.cache = cache;
		pendingTasks = new ArrayList<ImageTask>();
		contextRef = new WeakReference<Context>(context);
	}
	
	/**
	 * On a cache hit this returns a drawable at once and the callback is not called. On a miss it
	 * returns null, and the callback gets the drawable later, or never if loading fails.
	 */
	public final BitmapDrawable load(String path, LoadCallback callback) {
		if(cache.contains(path)) {
			Bitmap bitmap = cache.get(path);
			if(bitmap != null) {
				// Return bitmap directly
				return new BitmapDrawable(bitmap);
			}
		}
		
		ImageTask newTask = new ImageTask(path, callback);
		synchronized(pendingTasks) {
			pendingTasks.add(newTask);
			
			// A Java thread cannot be started twice, so a TERMINATED worker is replaced. A
			// RUNNABLE or waiting worker will pick the new task up from the queue.
			if(workerThread.getState() == Thread.State.NEW) {
				// First time execution
				workerThread.start();
			} else if(workerThread.getState() == Thread.State.TERMINATED) {
				// Executed before, but finished
				workerThread = new Thread(worker);
				workerThread.start();
			}
		}
		
		return null;
	}
	
	final ImageCache cache;
	private final ArrayList<ImageTask> pendingTasks;
	private final Handler mainHandler = new Handler();
	private final ImageWorker worker = new ImageWorker();
	private WeakReference<Context> contextRef = null;
	/**
	 * Replaced rather than restarted whenever the worker ends, and written only under the
	 * pendingTasks lock after construction.
	 */
	private Thread workerThread = new Thread(worker);
}
