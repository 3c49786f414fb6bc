/*
 * Runs Runnables in order on its own looper thread; start() must precede post, postDelayed or
 * cancel, because the Handler is built lazily from getLooper.
 */
package com.igaworks.v2.core.net;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerWorker extends HandlerThread{
	private Handler handler;

	public HandlerWorker(String name) {
		super(name);
	}
	
	Handler getHandler() {
		return handler;
	}
	
	public void post(Runnable task) {
		ensureHandler();
		handler.post(task);
	}
	
	public void postDelayed(Runnable task, long delayMillis) {
		ensureHandler();
		handler.postDelayed(task, delayMillis);
	}
	
	public void cancel(Runnable task) {
		ensureHandler();
		handler.removeCallbacks(task);
	}
	
	/**
	 * Synchronized so the first concurrent callers share one Handler; getLooper gives null if the
	 * thread was never started.
	 */
	private synchronized void ensureHandler() {
		if (handler == null) {
			handler = new Handler(getLooper());
		}
	}
}
