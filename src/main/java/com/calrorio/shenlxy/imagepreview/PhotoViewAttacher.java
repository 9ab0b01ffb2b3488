/*
 * Touch events reach onTouch, which feeds a pinch detector and a gesture detector; both, and the
 * double-tap animation, change only suppMatrix and then call checkAndDisplayMatrix, which pushes
 * the picture back inside the view and shows base followed by supp. baseMatrix changes only in
 * update, which also resets the user's zoom. update must run again whenever the drawable, the
 * view's size or the scale type changes, and it cancels any running zoom first. All state is
 * touched from the view's event and animation callbacks, so it stays on the main thread.
 */
package com.calrorio.shenlxy.imagepreview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView, done with the view's image matrix. The drawn matrix is a base
 * matrix that fits the picture into the view (by the scale type) followed by the user's zoom and
 * pan. Zoom stays between 1 and 3: a pinch scales around the fingers, a double tap steps 1 -> 1.75
 * -> 3 -> 1 around the tapped point, a drag moves a zoomed picture and never past its edges. A
 * single tap is reported as a tap on the picture (with the point relative to the picture, 0 to 1)
 * or outside it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /**
         * x and y are the tapped point as fractions of the picture's width and height.
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * Called when the tap misses the mapped picture, for example in the bars around a fitted
         * picture that does not fill the view.
         */
        void onOutsidePhotoTap();
    }

    /**
     * Zoom levels are factors over the fitted picture, not over its pixel size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by every getDisplayRect call, so a caller must read the rectangle before the next
     * call changes it.
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for getScale, so reading the zoom allocates nothing.
     */
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    private ValueAnimator zoomAnimator;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // The limits are checked against the scale before this step, so one step can cross
                // them: 2.9 times 1.2 gives 3.48. Shrinking is allowed down to 0.75 so the picture
                // can be pinched small, and ACTION_UP then animates it back to 1.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.75f || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouch report it handled, so the view
                // keeps getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While two fingers pinch, the scale step already places the picture around the
                // focus; panning as well would move it twice.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    // A picture drawn from x 100 to 500, tapped at x 300, gives 200 / 400 = 0.5.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, x, y);
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target;
                // The 0.01 margin absorbs float error after an animation, so a scale of 1.7499
                // counts as the middle level and the next tap goes to 3.
                if (scale < MID_SCALE - 0.01f) {
                    target = MID_SCALE;
                } else if (scale < MAX_SCALE - 0.01f) {
                    target = MAX_SCALE;
                } else {
                    target = MIN_SCALE;
                }
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType type) {
        // MATRIX is refused because the view itself always draws with MATRIX; the same type
        // returns early so the user's zoom is not reset for nothing.
        if (type == null || type == ImageView.ScaleType.MATRIX || type == scaleType) {
            return;
        }
        scaleType = type;
        update();
    }

    /**
     * Current zoom relative to the fitted picture (1 = fitted).
     */
    public float getScale() {
        // The length of the matrix's first column; with only uniform scales and translations
        // applied it equals MSCALE_X.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Fits a new picture (or the same picture into a new size) and drops the user's zoom.
     */
    public void update() {
        // A running animation would otherwise keep scaling the freshly reset suppMatrix.
        cancelZoom();
        updateBaseMatrix(imageView.getDrawable());
        suppMatrix.reset();
        // Shown without a bounds check because the base matrix already places the picture by the
        // scale type.
        imageView.setImageMatrix(getDrawMatrix());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits; a move that keeps the size keeps the zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no picture the touch is left to others and the detectors never see it.
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelZoom();
                // A zoomed picture keeps the finger; a pager around it only gets it at the edges.
                if (parent != null) {
                    // At zoom 1 the parent may take the gesture, so a swipe can reach a pager
                    // around the view.
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Catches a pinch that ended below 1 and springs the picture back to 1 around its
                // own centre.
                if (getScale() < MIN_SCALE) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        zoomTo(MIN_SCALE, rect.centerX(), rect.centerY());
                    }
                }
                break;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the ||, so it receives every event even when the
        // pinch detector handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled;
    }

    private void zoomTo(final float targetScale, final float focusX, final float focusY) {
        cancelZoom();
        final float startScale = getScale();
        zoomAnimator = ValueAnimator.ofFloat(startScale, targetScale);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float wanted = (Float) animation.getAnimatedValue();
                // The factor is taken against the current scale, so each frame lands exactly on
                // the animated value: at 1.5 with 1.6 wanted the factor is about 1.067.
                float factor = wanted / getScale();
                suppMatrix.postScale(factor, factor, focusX, focusY);
                checkAndDisplayMatrix();
            }
        });
        zoomAnimator.start();
    }

    private void cancelZoom() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    private Matrix getDrawMatrix() {
        // Base first, then the user's matrix, so user zoom and pan act in view coordinates, the
        // same ones gesture focus points use.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The picture's intrinsic bounds mapped through the drawn matrix give where it appears in
        // the view.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private void checkAndDisplayMatrix() {
        // The bounds check fails only when there is no drawable; then the view keeps its old
        // matrix.
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at either edge.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        // Sizes of the content box inside the padding, the area the picture is fitted into.
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.height() <= viewHeight) {
            // Example: a content height of 800 and a picture 400 high with its top at 100 gives
            // (800 - 400) / 2 - 100 = 100, so the top moves to 200.
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The correction is kept in suppMatrix, so later gestures start from the corrected
        // position.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Fits the picture into the view the way the scale type says, centred.
     */
    private void updateBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        if (drawable == null) {
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Before layout the view has no size, and some drawables report -1; the base stays
        // identity until a later update can fit.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        switch (scaleType) {
            case CENTER:
                // CENTER never scales, it only centres the picture at its own size.
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                break;
            case CENTER_CROP: {
                float scale = Math.max(widthScale, heightScale);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                // Capped at 1 so a small picture is never enlarged; a large one is shrunk to fit
                // whole.
                float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            default: {
                RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
                RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                Matrix.ScaleToFit fit;
                switch (scaleType) {
                    case FIT_START:
                        fit = Matrix.ScaleToFit.START;
                        break;
                    case FIT_END:
                        fit = Matrix.ScaleToFit.END;
                        break;
                    case FIT_XY:
                        fit = Matrix.ScaleToFit.FILL;
                        break;
                    default:
                        // FIT_CENTER, the default scale type, lands here.
                        fit = Matrix.ScaleToFit.CENTER;
                        break;
                }
                baseMatrix.setRectToRect(src, dst, fit);
                break;
            }
        }
    }
}
