/*
 * Draws one text bitmap through a matrix and turns touches into changes of that matrix. On
 * touch-down, onTouchEvent picks a mode from where the finger lands: a corner button, inside the
 * bitmap, or outside it. move then rebuilds matrix from downMatrix, the copy taken when the
 * current phase began, plus the gesture's offset, scale or angle. Because every move starts from
 * that copy, small errors do not add up over many move events. The button positions are worked out
 * from the current matrix, so they follow each flip, rotation and scale. A delayed Runnable turns
 * a held rotate or flip button into a menu request to the listener.
 */
package com.example.texttoollayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.example.texttoollayer.TSRManager;

/**
 * One movable text bitmap of a TextLayer. The view fills the layer and draws its bitmap through
 * its own matrix; that matrix is the whole saved state of a text, so flips and rotations go into
 * it. While in edit it draws a border and four corner buttons: rotate top-left, scale top-right,
 * delete bottom-right and flip bottom-left. A long press on the rotate or flip button opens the
 * layer's radial menu.
 */
public class TextToolView extends ImageView {

    /**
     * Callbacks to the layer. onEdit fires on every touch-down inside the text, so the layer can
     * count a double tap.
     */
    public interface OperationListener {
        void onDeleteClick();

        /**
         * Gets each event that reaches the end of onTouchEvent, after the view has acted on it. It
         * does not get refused touch-downs or the touch-down that hits delete.
         */
        void onTouch(MotionEvent event);

        /**
         * Called from the long-press runnable with the rotate button's box in this view's
         * coordinates.
         */
        void onRotate(Rect rect);

        /**
         * Fired only while in edit, on a touch-down that misses both the bitmap and all four
         * buttons.
         */
        void onBackgroundClick();

        /**
         * Fired before the mode is chosen, for every touch-down that hits the text or a button,
         * the delete button included.
         */
        void onActionDown();

        /**
         * Called from the long-press runnable with the flip button's box in this view's
         * coordinates.
         */
        void onFlip(Rect rect);

        void onTop(TextToolView view);

        void onEdit(TextToolView view);

        void onDoubleTap(TextToolView view);
    }

    /**
     * Button diameter in screen pixels at zoom 1. buttonRadius divides it by scaleFactor, so at
     * zoom 2 the radius in view units is 60 / 2 / 2 = 15.
     */
    private static final float BUTTON_SIZE = 60f;
    /**
     * DRAG and PINCH start on the body of the text and SCALE starts on the top-right button.
     * BUTTON is a press on rotate or flip; it later becomes ROTATE (moved past the touch slop),
     * MENU (long press) or NONE.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, SCALE = 3, ROTATE = 4, MENU = 5, BUTTON = 6;

    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates. Drawing, hit tests and button positions all read it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix at the start of a gesture phase. move applies the whole delta to this
     * copy, not step by step to the running matrix.
     */
    private final Matrix downMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only setImageBitmap reads these, to fit and centre a new bitmap. When they are zero, as with
     * the one-argument constructor, no fit is applied.
     */
    private int canvasWidth, canvasHeight;
    /**
     * Canvas zoom. Dividing by it keeps the border and buttons the same size on screen.
     */
    private float scaleFactor = 1f;
    private boolean isInEdit, isLocked;
    private String stickerPath = "";
    private int textId;

    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * Values captured at the start of a phase. move compares the live pointers against them.
     */
    private float downX, downY, downSpacing, downRotation;
    private final PointF downMid = new PointF();
    /**
     * Reused buffer for the bitmap's centre in view coordinates. SCALE and ROTATE pivot on the
     * value taken at touch-down, so the pivot stays still while the text turns.
     */
    private final PointF centre = new PointF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Records which corner started BUTTON mode: true for flip (corner 3), false for rotate (corner
     * 0).
     */
    private boolean menuIsFlip;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // The press may have ended or become a rotate drag before the delay ran out. In that
            // case mode is no longer BUTTON and nothing happens.
            if (mode != BUTTON || operationListener == null) {
                return;
            }
            // MENU makes move leave the matrix alone for the rest of this gesture.
            mode = MENU;
            Rect rect = buttonRect(menuIsFlip ? 3 : 0);
            if (menuIsFlip) {
                operationListener.onFlip(rect);
            } else {
                operationListener.onRotate(rect);
            }
        }
    };

    public TextToolView(Context context) {
        // Zero canvas size makes setImageBitmap place the bitmap at the origin at its own pixel
        // size.
        this(context, 0, 0);
    }

    /**
     * @param width  canvas width the first bitmap is centred in
     * @param height canvas height
     */
    public TextToolView(Context context, int width, int height) {
        super(context);
        canvasWidth = width;
        canvasHeight = height;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(2f, 0f, 0f, Color.DKGRAY);
        rotatePaint.setColor(Color.parseColor("#1E88E5"));
        scalePaint.setColor(Color.parseColor("#43A047"));
        deletePaint.setColor(Color.parseColor("#E53935"));
        flipPaint.setColor(Color.parseColor("#FB8C00"));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // Reset drops any earlier placement. To restore a saved matrix, call setStickerMatrix
        // after this method.
        matrix.reset();
        if (bm != null && canvasWidth > 0 && canvasHeight > 0) {
            // Fits within the canvas and never enlarges. Example: canvas 1080x1920 and bitmap
            // 2160x500 give min(0.5, 3.84) = 0.5, which is kept because it is below 1.
            float fit = Math.min(1f, Math.min((float) canvasWidth / bm.getWidth(), (float) canvasHeight / bm.getHeight()));
            matrix.postScale(fit, fit);
            // Centres the scaled bitmap. In the example above it is 1080x250, so the shift is (0,
            // (1920 - 250) / 2 = 835).
            matrix.postTranslate((canvasWidth - bm.getWidth() * fit) / 2f, (canvasHeight - bm.getHeight() * fit) / 2f);
        }
        invalidate();
    }

    public void setImageOpacity(int opacity) {
        // The alpha (0 to 255) applies only to the bitmap; the border and buttons use their own
        // paints.
        bitmapPaint.setAlpha(opacity);
        invalidate();
    }

    public void setStickerPath(String path) {
        stickerPath = path;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public void setTextId(int id) {
        textId = id;
    }

    public int getTextId() {
        return textId;
    }

    /**
     * A copy of the matrix that places the bitmap, flips and rotations included.
     */
    public Matrix getStickerMatrix() {
        // Returns a new Matrix, so changes the caller makes do not move the text.
        return new Matrix(matrix);
    }

    public void setStickerMatrix(Matrix m) {
        // Copies the values; later changes to m do not reach this view.
        matrix.set(m);
        invalidate();
    }

    /**
     * The canvas zoom; buttons and border keep their on-screen size.
     */
    public void setScaleFactor(float factor) {
        // Non-positive factors are ignored and the previous one is kept. buttonRadius and the
        // border stroke width both divide by it.
        if (factor > 0) {
            scaleFactor = factor;
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    public boolean isInEdit() {
        return isInEdit;
    }

    public void setLockStickers(boolean lock) {
        isLocked = lock;
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    /**
     * Mirrors the text about its centre: true top-bottom, false left-right.
     */
    public void flipSticker(boolean vertical) {
        if (bitmap == null) return;
        mappedCentre(centre);
        // A scale of -1 on one axis about the mapped centre mirrors the text in place. The centre
        // point itself does not move.
        matrix.postScale(vertical ? 1f : -1f, vertical ? -1f : 1f, centre.x, centre.y);
        invalidate();
    }

    /**
     * Turns the text about its centre to (direction - 1) * 90 degrees: 1 upright, 2 a quarter turn
     * clockwise, 3 upside down, 4 three quarters.
     */
    public void rotateSticker(int direction) {
        if (bitmap == null || direction < 1 || direction > 4) return;
        mappedCentre(centre);
        // Subtracting the current angle makes the turn absolute. Example: at 30 degrees, direction
        // 2 rotates by 90 - 30 = 60, ending at 90.
        matrix.postRotate((direction - 1) * 90f - currentAngle(matrix), centre.x, centre.y);
        invalidate();
    }

    /**
     * Angle of the bitmap's vertical axis, in degrees.
     */
    static float currentAngle(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // For a rotation by t with uniform scale s, MSKEW_X is -s*sin t and MSCALE_Y is s*cos t.
        // atan2 cancels s and returns t, in the range -180 to 180.
        return (float) Math.toDegrees(Math.atan2(-v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y]));
    }

    private void mappedCentre(PointF out) {
        // Centre in bitmap pixels. The callers check for a null bitmap before calling this.
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        out.set(c[0], c[1]);
    }

    /**
     * Corners of the bitmap in view coordinates, clockwise from top-left.
     */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Corners in bitmap space. After a flip, each button stays on its own bitmap corner, so it
        // can show up on another side of the screen.
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    private float buttonRadius() {
        return BUTTON_SIZE / 2f / scaleFactor;
    }

    /**
     * Box of the corner button: 0 rotate (top-left), 1 scale, 2 delete, 3 flip (bottom-left).
     */
    private Rect buttonRect(int corner) {
        float[] pts = corners();
        float r = buttonRadius();
        float x = pts[corner * 2], y = pts[corner * 2 + 1];
        // The (int) cast truncates toward zero, so the box can be up to one pixel smaller than the
        // circle.
        return new Rect((int) (x - r), (int) (y - r), (int) (x + r), (int) (y + r));
    }

    private int buttonAt(float x, float y) {
        float[] pts = corners();
        float r = buttonRadius();
        // When circles overlap on a small text, the lowest index wins: rotate, then scale, then
        // delete, then flip.
        for (int i = 0; i < 4; i++) {
            float dx = x - pts[i * 2], dy = y - pts[i * 2 + 1];
            // Compares squared distances, so no square root is needed.
            if (dx * dx + dy * dy <= r * r) return i;
        }
        return -1;
    }

    private boolean isInBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted, so no point counts as inside.
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Edges are inclusive, so a touch exactly on the border hits.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (isInEdit) {
            float[] p = corners();
            Path border = new Path();
            border.moveTo(p[0], p[1]);
            border.lineTo(p[2], p[3]);
            border.lineTo(p[4], p[5]);
            border.lineTo(p[6], p[7]);
            border.close();
            // Keeps the stroke at 3 screen pixels at any zoom.
            borderPaint.setStrokeWidth(3f / scaleFactor);
            canvas.drawPath(border, borderPaint);
            float r = buttonRadius();
            canvas.drawCircle(p[0], p[1], r, rotatePaint);
            canvas.drawCircle(p[2], p[3], r, scalePaint);
            canvas.drawCircle(p[4], p[5], r, deletePaint);
            canvas.drawCircle(p[6], p[7], r, flipPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the touch-down refuses the whole gesture, so this view gets no later
        // events from it.
        if (isLocked || bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Buttons are hit targets only while in edit. Outside edit, a press on a corner
                // counts only if it lies inside the bitmap.
                int button = isInEdit ? buttonAt(x, y) : -1;
                // A button hit counts even though most of each circle lies outside the bitmap.
                if (button < 0 && !isInBitmap(x, y)) {
                    if (isInEdit && operationListener != null) {
                        operationListener.onBackgroundClick();
                    }
                    // Returning false lets views below this one take the touch.
                    return false;
                }
                downX = x;
                downY = y;
                downMatrix.set(matrix);
                // Fixes the pivot for SCALE and ROTATE for the whole gesture.
                mappedCentre(centre);
                if (operationListener != null) {
                    operationListener.onActionDown();
                }
                // Delete acts on press, not on release. It returns early, so neither onTouch nor
                // invalidate runs for this event.
                if (button == 2) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                } else if (button == 1) {
                    mode = SCALE;
                } else if (button == 0 || button == 3) {
                    mode = BUTTON;
                    menuIsFlip = button == 3;
                    // If the finger is still on the button after the system long-press timeout,
                    // the Runnable requests the menu.
                    handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                } else {
                    mode = DRAG;
                    // Raises this view above its siblings, so the dragged text draws on top.
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only from DRAG with exactly two pointers. A second finger during
                // SCALE, ROTATE or BUTTON is ignored.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = PINCH;
                    // Taking a new baseline lets the pinch continue from wherever the drag had
                    // moved the text.
                    downMatrix.set(matrix);
                    downSpacing = TSRManager.spacing(event);
                    downRotation = TSRManager.rotation(event);
                    TSRManager.midPoint(downMid, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                move(event, x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == PINCH) {
                    // the finger left on the view goes on dragging from here
                    int stay = event.getActionIndex() == 0 ? 1 : 0;
                    downX = event.getX(stay);
                    downY = event.getY(stay);
                    // Rebasing on the current matrix keeps the text from jumping back when
                    // dragging resumes.
                    downMatrix.set(matrix);
                    mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stops a pending long press from firing after the finger lifts or the gesture is
                // cancelled.
                handler.removeCallbacks(longPress);
                mode = NONE;
                break;
        }
        if (operationListener != null) {
            operationListener.onTouch(event);
        }
        invalidate();
        return true;
    }

    private void move(MotionEvent event, float x, float y) {
        switch (mode) {
            case DRAG:
                matrix.set(downMatrix);
                // Example: down at (100,100) and now at (130,90) gives a shift of (+30,-10) from
                // the snapshot.
                matrix.postTranslate(x - downX, y - downY);
                break;
            case PINCH:
                // Guards against a lost pointer and against dividing by a zero starting spacing.
                if (event.getPointerCount() < 2 || downSpacing == 0) break;
                PointF mid = new PointF();
                TSRManager.midPoint(mid, event);
                // Example: fingers 200 apart at the start and 300 apart now give a scale of 1.5.
                float scale = TSRManager.spacing(event) / downSpacing;
                matrix.set(downMatrix);
                // Scale and rotate pivot on the starting midpoint; the final translate then
                // follows how far the midpoint has travelled.
                matrix.postScale(scale, scale, downMid.x, downMid.y);
                matrix.postRotate(TSRManager.rotation(event) - downRotation, downMid.x, downMid.y);
                matrix.postTranslate(mid.x - downMid.x, mid.y - downMid.y);
                break;
            case SCALE: {
                // Example: touch-down 100 from the centre and the finger now 150 away gives a
                // scale of 1.5. A zero distance skips the update.
                float d0 = (float) Math.hypot(downX - centre.x, downY - centre.y);
                float d1 = (float) Math.hypot(x - centre.x, y - centre.y);
                if (d0 > 0 && d1 > 0) {
                    matrix.set(downMatrix);
                    matrix.postScale(d1 / d0, d1 / d0, centre.x, centre.y);
                }
                break;
            }
            case BUTTON:
                // Moving past the touch slop ends the chance of a long press.
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    handler.removeCallbacks(longPress);
                    // a drag on the rotate button turns the text; on the flip button it does nothing
                    mode = menuIsFlip ? NONE : ROTATE;
                }
                break;
            case ROTATE: {
                // Angles of the touch-down and current points around the centre. Example: 0 (right
                // of centre) to 90 (below it) turns the text 90 degrees clockwise on screen.
                double a0 = Math.atan2(downY - centre.y, downX - centre.x);
                double a1 = Math.atan2(y - centre.y, x - centre.x);
                matrix.set(downMatrix);
                matrix.postRotate((float) Math.toDegrees(a1 - a0), centre.x, centre.y);
                break;
            }
            default:
                // MENU: the layer's controller reads the gesture; the text stays put
                break;
        }
    }
}
