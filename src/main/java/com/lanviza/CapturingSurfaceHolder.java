/*
 * Wraps a SurfaceHolder so that drawing can be captured. lockCanvas hands out a canvas backed by
 * an ARGB_8888 bitmap the size of the real surface canvas. unlockCanvasAndPost copies that bitmap
 * onto the real canvas before posting it, and drawOverlay can paint the last bitmap onto another
 * canvas. All other calls go straight to the wrapped holder. Each lock replaces the canvas and
 * bitmap fields, so every lock must be paired with its unlock before the next lock.
 */
package com.lanviza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * A {@link android.view.SurfaceHolder} that captures and returns bitmap version of Canvas.
 */
public final class CapturingSurfaceHolder implements SurfaceHolder {
	private static int instanceCount;
	private SurfaceHolder holder;
	/**
	 * Real surface canvas from the latest lock; unlock posts this one, never the bitmap canvas.
	 */
	private Canvas lastCanvas = null;
	private Canvas bitmapCanvas = null;
	private Bitmap bitmap = null;

	public CapturingSurfaceHolder(SurfaceHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void addCallback(SurfaceHolder.Callback callback) {
		holder.addCallback(callback);
	}

	@Override
	public final void removeCallback(SurfaceHolder.Callback callback) {
		holder.removeCallback(callback);
	}

	@Override
	public final boolean isCreating() {
		return holder.isCreating();
	}

	@Override
	public final void setType(int type) {
		holder.setType(type);
	}

	@Override
	public final void setFixedSize(int width, int height) {
		holder.setFixedSize(width, height);
	}

	@Override
	public final void setSizeFromLayout() {
		holder.setSizeFromLayout();
	}

	@Override
	public final void setFormat(int format) {
		holder.setFormat(format);
	}

	@Override
	public final void setKeepScreenOn(boolean screenOn) {
		holder.setKeepScreenOn(screenOn);
	}

	@Override
	public final Canvas lockCanvas() {
		lastCanvas = holder.lockCanvas();
		if (lastCanvas == null) {
			return null;
		}
		try {
			// If allocating the bitmap fails, through an exception or OutOfMemoryError, the caller
			// draws straight onto the real canvas and nothing new is captured for that frame.
			bitmap = Bitmap.createBitmap(lastCanvas.getWidth(), lastCanvas.getHeight(), Bitmap.Config.ARGB_8888);
			bitmapCanvas = new Canvas(bitmap);
			return bitmapCanvas;
		} catch (Exception e) {
			return lastCanvas;
		} catch (OutOfMemoryError e) {
			return lastCanvas;
		}
	}

	@Override
	public final Canvas lockCanvas(Rect inOutDirty) {
		// Works like lockCanvas() but locks only the dirty region; the bitmap still spans the
		// whole canvas size.
		lastCanvas = holder.lockCanvas(inOutDirty);
		try {
			bitmap = Bitmap.createBitmap(lastCanvas.getWidth(), lastCanvas.getHeight(), Bitmap.Config.ARGB_8888);
			bitmapCanvas = new Canvas(bitmap);
			return bitmapCanvas;
		} catch (Exception e) {
			return lastCanvas;
		} catch (OutOfMemoryError e) {
			return lastCanvas;
		}
	}

	@Override
	public final void unlockCanvasAndPost(Canvas canvas) {
		// An identity check tells whether the caller drew on the capture bitmap: if so, the bitmap
		// is copied onto the real canvas with an identity matrix before posting; otherwise the
		// canvas is posted as is.
		if (canvas == bitmapCanvas) {
			lastCanvas.drawBitmap(bitmap, new Matrix(), new Paint());
			holder.unlockCanvasAndPost(lastCanvas);
		} else {
			holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public final Rect getSurfaceFrame() {
		return holder.getSurfaceFrame();
	}

	@Override
	public final Surface getSurface() {
		return holder.getSurface();
	}

	public final void drawOverlay(Canvas canvas) {
		// bitmap is null until the first successful lock; after that it holds the most recently
		// captured frame.
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, new Matrix(), new Paint());
		}
	}
}
