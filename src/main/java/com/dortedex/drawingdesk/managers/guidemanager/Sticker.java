/*
 * Holds one sticker bitmap with its transform and bounds, and draws it with a border, four corner
 * buttons and optional radial rotate and flip menus. rectF is the on-screen bounds used for hit
 * tests and button placement, while matrix places the bitmap, so callers keep the two in step.
 * showRotateMenu and showFlipMenu start a Handler-driven animation that grows the menu, and
 * hideMenus stops it. The position getters return fresh squares around rectF's corners, with a
 * side equal to the delete button's height.
 */
package com.dortedex.drawingdesk.managers.guidemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.stickerlayer.BitmapUtils;

public class Sticker {

	Bitmap bitmap = null;
	Bitmap delButton = null;
	Bitmap rotateButton = null;
	Bitmap flipButton = null;
	Bitmap angleButton = null;
	Bitmap scaleButton = null;

	// Drawing Elements
	Matrix matrix = new Matrix();
	Matrix controlMatrix = new Matrix();
	RectF rectF = new RectF();
	Paint borderPaint = new Paint();

	float mHeight = 0, mWidth = 0;
	boolean deleteReady = false, isHidden = false, isHoddenAnimate = false;

	boolean isEnabled = false;
	RectF rectComponent = new RectF();
	/**
	 * Half the delete button's width, set only by the six-argument constructor. rectComponent pads
	 * rectF by this amount on every side.
	 */
	float btn_hw;
	View surface;

	/** Menu and its animation selctors */
	private int menuRad = 0, menuButtonDist = 0;

	/**
	 * Each step adds 30 to the radius and 22 to the button distance, reposts itself after 2 ms and
	 * redraws the surface. The check comes before the add, so growth stops after seven steps at
	 * radius 210 and distance 154.
	 */
	Runnable menuAnimationRunnable = new Runnable() {

		@Override
		public void run() {
			if (menuRad <= 200) {
				menuRad += 30;
				menuButtonDist += 22;
				handler.postDelayed(menuAnimationRunnable, 2);
				surface.invalidate();
			}
		}
	};
	private Paint menuPaint = new Paint();

	private boolean isShowRotateMenu = false, isShowFlipMenu = false;
	Handler handler;

	private int rotation = 0, id = 999999;

	Bitmap b_rotate_up, b_rotate_down, b_rotate_left, b_rotate_right,
			b_flip_h, b_flip_v, b_longpress;

	/**
	 * Keeps only the image and the delete button; surface, handler and the other buttons stay
	 * unset. So the menu methods and enabled drawing rely on the six-argument constructor.
	 */
	public Sticker(Bitmap bitmap, Bitmap btn) {
		this.bitmap = bitmap;
		delButton = btn;
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
		rectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(4);
	}

	/**
	 * surface supplies the Context for decoding the menu images, each scaled to 100x100, and is
	 * redrawn by the animation. Call this on a thread with a Looper, such as the UI thread, since
	 * new Handler() binds to the calling thread's Looper.
	 */
	public Sticker(Bitmap bmp, Bitmap btn, Bitmap rotBitmap,
			Bitmap flipBitmap, Bitmap sclBitmap, View surface) {
		this.bitmap = bmp;
		this.delButton = btn;
		this.flipButton = flipBitmap;
		this.rotateButton = rotBitmap;
		this.scaleButton = sclBitmap;

		angleButton = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_up), 100, 100);

		b_rotate_up = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_up), 100, 100);
		b_rotate_down = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_down), 100, 100);
		b_rotate_left = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_left), 100, 100);
		b_rotate_right = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_right), 100, 100);
		b_flip_h = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_flip_h), 100, 100);
		b_flip_v = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_flip_v), 100, 100);
		b_longpress = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(surface.getContext()
						.getResources(), R.drawable.adst_long), 100, 100);

		this.surface = surface;
		btn_hw = this.delButton.getWidth() / 2;
		mWidth = bmp.getWidth();
		mHeight = bmp.getHeight();
		rectF.set(0, 0, bmp.getWidth(), bmp.getHeight());

		// Example: a 900x900 bitmap with a 100-wide delete button gives btn_hw 50 and a 1000x1000
		// component rect.
		rectComponent.set(0, 0, bmp.getWidth() + 2 * btn_hw, bmp.getHeight()
				+ 2 * btn_hw);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(4);

		menuPaint.setStyle(Style.FILL);
		menuPaint.setColor(Color.GRAY);
		handler = new Handler();
	}

	public void draw(Canvas canvas, boolean isSelected) {
		// Draw Elements on Canvas
		canvas.drawBitmap(bitmap, matrix, null);

		// Recomputed on each draw from rectF, so getComponentRect follows changes made through
		// getRect or setRect.
		rectComponent.set(rectF.left - btn_hw, rectF.top - btn_hw, rectF.right
				+ btn_hw, rectF.bottom + btn_hw);

		if (isEnabled) {
			if (!isHidden) {
				// Buttons are centred on rectF's corners: scale top-right, rotate top-left, delete
				// bottom-right and flip bottom-left. These match the squares returned by the
				// position getters.
				float incX = delButton.getWidth() / 2;
				float incY = delButton.getHeight() / 2;

				canvas.drawRect(rectF, borderPaint);
				canvas.drawBitmap(scaleButton, rectF.right - incX, rectF.top
						- incX, null);

				canvas.drawBitmap(rotateButton, rectF.left - incX, rectF.top
						- incX, null);
				canvas.drawBitmap(delButton, rectF.right - incX, rectF.bottom
						- incX, null);
				canvas.drawBitmap(flipButton, rectF.left - incX, rectF.bottom
						- incX, null);

				// The rotate menu grows from the top-left corner. A gray circle of radius menuRad
				// sits behind four arrows placed menuButtonDist above, below, left and right of
				// the corner, and the long-press image covers the corner button.
				if (isShowRotateMenu) {
					Log.d("DD Application", "Rotate Menu Showing");
					canvas.drawCircle(rectF.left, rectF.top, menuRad, menuPaint);
					canvas.drawBitmap(b_rotate_up, rectF.left - incY, rectF.top
							- incY - menuButtonDist, borderPaint);
					canvas.drawBitmap(b_rotate_down, rectF.left - incY,
							rectF.top - incY + menuButtonDist, borderPaint);
					canvas.drawBitmap(b_rotate_left, rectF.left - incY
							- menuButtonDist, rectF.top - incY, borderPaint);
					canvas.drawBitmap(b_rotate_right, rectF.left - incY
							+ menuButtonDist, rectF.top - incY, borderPaint);
					canvas.drawBitmap(b_longpress, rectF.left - incX, rectF.top
							- incX, null);
				}

				if (isShowFlipMenu) {
					Log.d("DD Application", "Flip Menu Showing");
					canvas.drawCircle(rectF.left, rectF.bottom, menuRad,
							menuPaint);

					// Rotating the canvas 90 degrees about the bottom-left corner turns the
					// "above" offset into one to the right, so b_flip_h lands where getFlipH
					// tests. Rotating back puts b_flip_v above the corner, where getFlipV tests.
					canvas.rotate(90, rectF.left, rectF.bottom);
					canvas.drawBitmap(b_flip_h, rectF.left - incY, rectF.bottom
							- incY - menuButtonDist, borderPaint);

					canvas.rotate(-90, rectF.left, rectF.bottom);
					canvas.drawBitmap(b_flip_v, rectF.left - incY, rectF.bottom
							- incY - menuButtonDist, borderPaint);
					canvas.drawBitmap(b_longpress, rectF.left - incX, rectF.bottom
							- incX, null);
				}

				RectF delRect = new RectF(rectF.left - incY, rectF.top + incY,
						rectF.left + incY, rectF.top - incY);

				RectF flipRect = new RectF(rectF.right - incY, rectF.top + incY,
						rectF.right + incY, rectF.top - incY);

			}
		}
	}

	/**
	 * Also closes both menus but, unlike hideMenus, leaves menuRad, menuButtonDist and any posted
	 * animation step as they are.
	 */
	public void hideControlls(boolean isHidden) {
		this.isHidden = isHidden;
		isShowRotateMenu = false;
		isShowFlipMenu = false;
	}

	public RectF getRect() {
		return rectF;
	}

	/**
	 * Replaces the rect object itself, so a rect taken earlier from getRect no longer tracks the
	 * sticker.
	 */
	public void setRect(RectF rect) {
		rectF = rect;
	}

	public Matrix getMatrix() {
		return matrix;
	}

	/**
	 * Copies mat's values into the existing matrix, so a Matrix taken from getMatrix stays
	 * current.
	 */
	public void setMatrix(Matrix mat) {
		matrix.set(mat);
	}

	public void setstickerHeight(float h) {
		mHeight = h;
	}

	public void setstickerWidth(float w) {
		mWidth = w;
	}

	public float getStickerHeight() {
		return mHeight;
	}

	public float getStickerWidth() {
		return mWidth;
	}

	public boolean getDelete() {
		return deleteReady;
	}

	public void setDelete(boolean d) {
		deleteReady = d;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Any call closes both menus and resets their size to zero, so a later showRotateMenu grows
	 * from nothing.
	 */
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
		isShowRotateMenu = false;
		isShowFlipMenu = false;
		menuRad = 0;
		menuButtonDist = 0;
	}

	/* Control Operations for components */

	/**
	 * Function to show the rotate menu
	 */
	public void showRotateMenu() {
		// Posting instead of running directly makes the first step happen on the handler's thread
		// after this call returns.
		this.isShowRotateMenu = true;
		handler.post(menuAnimationRunnable);
	}

	/**
	 * Function to show the flip menu
	 */
	public void showFlipMenu() {
		this.isShowFlipMenu = true;
		handler.post(menuAnimationRunnable);
	}

	/**
	 * Function to hide the rotate and flip menus
	 */
	public void hideMenus() {
		isShowRotateMenu = false;
		isShowFlipMenu = false;
		menuRad = 0;
		menuButtonDist = 0;
		// Removing callbacks stops an animation still in progress, so the values reset above are
		// not grown again.
		handler.removeCallbacks(menuAnimationRunnable);
	}

	/**
	 * Position of the Rotate button
	 */
	public RectF getRotatePos() {
		// A square centred on the top-left corner. Example: rectF left 100 and top 200 with a 100
		// px button give (50, 150, 150, 250).
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY, rectF.top - incY, rectF.left + incY,
				rectF.top + incY);
	}

	/**
	 * Position of the scale button
	 */
	public RectF getScalePos() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.right - incY, rectF.top - incY, rectF.right
				+ incY, rectF.top + incY);
	}

	/**
	 * Position of the flip button
	 */
	public RectF getFlipPos() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY, rectF.bottom - incY, rectF.left
				+ incY, rectF.bottom + incY);
	}

	/**
	 * Position of the delete button
	 */
	public RectF getDeletePos() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.right - incY, rectF.bottom - incY, rectF.right
				+ incY, rectF.bottom + incY);
	}

	/**
	 * Position of the 0 degree rotate menu button
	 */
	public RectF getRotate0() {
		// Each rotate target lies 160 px from the top-left corner: up for 0, right for 90, down
		// for 180 and left for 270. These are the directions in which draw places b_rotate_up,
		// b_rotate_right, b_rotate_down and b_rotate_left.
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY, rectF.top - incY - 160,
				rectF.left + incY, rectF.top + incY - 160);
	}

	/**
	 * Position of the 90 degree rotate menu button
	 */
	public RectF getRotate90() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY + 160, rectF.top - incY, rectF.left
				+ incY + 160, rectF.top + incY);
	}

	/**
	 * Position of the 180 degree rotate menu button
	 */
	public RectF getRotate180() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY, rectF.top - incY + 160, rectF.left
				+ incY, rectF.top + incY + 160);
	}

	/**
	 * Position of the 270 degree rotate menu button
	 */
	public RectF getRotate270() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY - 160, rectF.top - incY, rectF.left
				+ incY - 160, rectF.top + incY);
	}

	/**
	 * Position of the horizontal flip menu button
	 */
	public RectF getFlipH() {
		// Horizontal flip lies 160 px right of the bottom-left corner, and vertical flip in
		// getFlipV lies 160 px above it.
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY + 160, rectF.bottom - incY,
				rectF.left + incY + 160, rectF.bottom + incY);
	}

	/**
	 * Position of the vertical flip menu button
	 */
	public RectF getFlipV() {
		float incY = delButton.getHeight() / 2;
		return new RectF(rectF.left - incY, rectF.bottom - incY - 160,
				rectF.left + incY, rectF.bottom + incY - 160);
	}

	public RectF getComponentRect() {
		return rectComponent;
	}

	/**
	 * Adds near to a running total that never wraps, so four 90-degree calls give 360, not 0.
	 */
	public void rotate(int near) {
		rotation += near;
		Log.d("DD Application", "Rotateing " + rotation);
	}

	public int getRotationValue() {
		return rotation;
	}

	public void setRotationValue(int rot) {
		rotation = rot;
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

}
