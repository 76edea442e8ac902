/*
 * Draws a dimmed overlay that walks the user through a two-step, two-finger-tap tutorial on a
 * sample sticker, then tells a listener to close it. enableSticker builds the Sticker that onDraw
 * and onTouchEvent use; a touch before that lands in the catch branch and schedules the dismissal.
 * The first two-finger tap inside the sticker disables its controls and shows the praise text.
 * After two seconds showmsg_c asks for a second tap, which re-enables the controls and fires the
 * DismissListner two seconds later.
 */
package com.dortedex.drawingdesk.managers.guidemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.stickerlayer.BitmapUtils;

public class GuideView extends View {

	Bitmap guide_dtap, guide_arrow;
	Bitmap guide_sticker;
	private Bitmap delBtn, rotBtn, sclBtn, flipBtn;

	Handler handler;
	Paint paint;
	String msg_a, msg_b, msg_c, msg_d;
	private String msg = "";

	Sticker sticker;

	Context mContext;

	private DismissListner listner;

	/**
	 * firstTouchOK marks that step one is done. isdoubleTap is true while the view waits for a
	 * two-finger tap, and it also picks where the tap hint is drawn.
	 */
	private boolean firstTouchOK = false, isdoubleTap = true;

	public GuideView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		init();
	}

	public GuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public GuideView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Loads the hint images and four 100x100 control buttons. enableSticker later rescales the
	 * hints to the view height.
	 */
	private void init() {
		handler = new Handler();
		paint = new Paint();
		guide_dtap = BitmapFactory.decodeResource(getResources(),
				R.drawable.im_guide_dtap);
		guide_arrow = BitmapFactory.decodeResource(getResources(),
				R.drawable.im_guide_arrow);
		delBtn = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.st_delete), 100, 100);
		rotBtn = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.st_rotate), 100, 100);
		sclBtn = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.st_expand), 100, 100);
		flipBtn = BitmapUtils.resizeBitmap(
				BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.st_flip), 100, 100);
		msg_a = "Tap with two fingers on the sticker to pin it to the drawing canvas.";
		msg_b = "Great you did it!";
		msg_c = "Tap with two fingers on the sticker to enable controls";
		msg_d = "Ok You are good to go!";
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(40);
	}

	/**
	 * height and width are the size the sticker is centred in. Example: height 1200 and width 800
	 * give a 400 px arrow, a 600 px tap hint and a 900x900 sticker whose rect is (-50, 150, 850,
	 * 1050).
	 */
	public void enableSticker(Bitmap bitmap,int height,int width) {
		guide_sticker = bitmap;
		guide_arrow=BitmapUtils.resizeBitmap(guide_arrow, height/3, height/3);
		guide_dtap=BitmapUtils.resizeBitmap(guide_dtap, height/2, height/2);
		guide_sticker=BitmapUtils.resizeBitmap(guide_sticker, height*3/4, height*3/4);
		sticker = new Sticker(guide_sticker, delBtn, rotBtn, flipBtn, sclBtn,
				GuideView.this);
		Matrix matrix = sticker.getMatrix();
		// The matrix translation and the rect get the same offset, because Sticker draws the
		// bitmap through the matrix but hit-tests and draws its border through the rect.
		matrix.postTranslate(width/2-guide_sticker.getWidth()/2, height/2-guide_sticker.getHeight()/2);
		sticker.getRect()
				.set(width/2-guide_sticker.getWidth()/2,
						height/2-guide_sticker.getHeight()/2,
						width/2+guide_sticker.getWidth()/2,
						height/2+guide_sticker.getHeight()/2);
		sticker.setEnabled(true);
		setMsg(1);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Alpha 160 of 255 dims what lies under the view but keeps it visible.
		canvas.drawARGB(160, 0, 0, 0);
		if (sticker != null)
			sticker.draw(canvas, true);

		// While a tap is awaited, the hint sits up and left of centre; after a tap it moves down
		// and right.
		if (isdoubleTap) {
			canvas.drawBitmap(guide_dtap, getWidth() / 2
					- guide_dtap.getWidth() / 3, getHeight() / 2
					- guide_dtap.getWidth() / 5, paint);
		} else {
			canvas.drawBitmap(guide_dtap, getWidth() / 2
					+ guide_dtap.getWidth() / 5, getHeight() / 2
					+ guide_dtap.getWidth() / 5, paint);
		}

		canvas.drawBitmap(guide_arrow, getWidth() / 2 + guide_arrow.getWidth(),
				getHeight() / 2 - guide_arrow.getWidth() / 2, paint);

		// Text starts right of the arrow and one arrow width above centre. Each line of msg drops
		// by descent minus ascent, which is the line height because ascent is negative.
		int x = getWidth() / 2 + guide_arrow.getWidth();
		int y =  getHeight() / 2 - guide_arrow.getWidth();

		String[] lines = msg.split("\n");

		for (String line : lines) {
			canvas.drawText(line, x, y, paint);
			y += paint.descent() - paint.ascent();
		}
	}

	/**
	 * Values outside 1 to 4 leave msg unchanged.
	 */
	public void setMsg(int i) {
		if (i == 1) {
			msg = msg_a;
		} else if (i == 2) {
			msg = msg_b;
		} else if (i == 3) {
			msg = msg_c;
		} else if (i == 4) {
			msg = msg_d;
		}
	}

	/**
	 * Handling Touch of Operations
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			int action = event.getAction();
			// This passes when the masked action is ACTION_POINTER_DOWN, meaning a second finger
			// has landed, so pointers 0 and 1 both exist.
			if ((action & event.getActionMasked()) == MotionEvent.ACTION_POINTER_DOWN) {
				float x = event.getX(0);
				float y = event.getY(0);

				float x1 = event.getX(1);
				float y1 = event.getY(1);

				// Both fingers must fall inside the sticker rect; if either is outside, the tap is
				// ignored.
				if (sticker.getRect().contains(x, y)) {
					if (sticker.getRect().contains(x1, y1)) {
						// Step one hides the controls and shows praise. isdoubleTap goes false, so
						// repeat taps do nothing until showmsg_c re-arms it 2000 ms later.
						if (!firstTouchOK) {
							sticker.setEnabled(false);
							setMsg(2);
							isdoubleTap = false;
							invalidate();
							handler.postDelayed(showmsg_c, 2000);
							firstTouchOK = true;

						} else if (isdoubleTap) {
							sticker.setEnabled(true);
							setMsg(4);
							isdoubleTap = false;

							invalidate();
							handler.postDelayed(dismissGuide, 2000);

						}

					}
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
			handler.postDelayed(dismissGuide, 2000);

		}
		// Returning true consumes every event, so later events of the gesture keep coming here and
		// touches do not pass to views beneath.
		return true;
	}

	/**
	 * Runs 2000 ms after the first tap. It asks for the second tap and re-arms isdoubleTap, which
	 * both enables step two and moves the hint back.
	 */
	Runnable showmsg_c = new Runnable() {

		@Override
		public void run() {
			setMsg(3);
			isdoubleTap = true;
			invalidate();
		}
	};

	Runnable dismissGuide = new Runnable() {

		@Override
		public void run() {
			// listner must be set through setDismissListner before this runs.
			listner.onDismiss();

		}
	};

	public void setDismissListner(DismissListner listner) {
		this.listner = listner;
	}

	public interface DismissListner {
		public void onDismiss();
	}

}
