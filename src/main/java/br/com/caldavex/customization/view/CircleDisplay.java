package br.com.caldavex.customization.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;

/**
 * Chart that draws circles, pie-slices or arcs centered onto the
 * center of the view.
 *
 */
public class CircleDisplay extends View implements GestureDetector.OnGestureListener {

    /** String that represents unit for the value **/
    private String mUnit = "%";

    /** Paint instance for the drawing the unit**/
    private Paint mTextPaint;

    /**
     * Paint object for the arc
     */
    private Paint mArcPaint;

    /**
     * Float that holds the maxAngle that is currently visible
     * this can be different angles, 360 for whole chart, 180 for half
     * chart etc.
     */
    private float mAngle = 0f;

    /**
     * Float that holds the max value of this chart
     */
    private float mMaxValue = 0f;

    /** Float that represents the angle in which the circle will start drawing */
    private float mStartAngle = 270f;

    /**
     * Increment that touch selection snaps to, and divisor for the custom text index. 0 turns
     * snapping off.
     */
    private float mStepSize = 1f;

    /**
     * width of the value ring as a percentage of the radius
     */
    private float mValueWidthPercent = 50f;

    /** Paint for drawing the inner circle */
    private Paint mInnerCirclePaint;

    /**
     * on this box, the chart will be dawn
     */
    private RectF mCircleBox = new RectF();


    /** flag that indicates if the box has already been set up */
    private boolean mBoxSetup = false;

    /** Boolean that indicates if the inner circle should be drawn or not */
    private boolean mDrawInner = true;

    /** Boolean that indicates if the text should be drawn or not */
    private boolean mDrawText = true;

    /** ObjectAnimator object responsible for animation **/
    private ObjectAnimator mDrawAnimator;

    /** float that holds the animation phase, used by the ObjectAnimator object **/
    private float mPhase = 0f;

    /** Boolean that indicates whether touch event should be enable or not **/
    private boolean mTouchEnabled = true;

    /** Transparency of the arcs that are not filled (e.g not into the progress angle) **/
    private int mDimAlpha = 80;

    /**
     * Value as set or selected. While animating, the text shows mValue × mPhase.
     */
    private float mValue = 0.0f;

    private DecimalFormat mFormatValue = new DecimalFormat("###,###,###,##0.0");

    /**
     * When set, replaces the formatted value. The entry is chosen by value / step size.
     */
    private String[] mCustomText = null;

    /** Selection listener for value selection callbacks **/
    private SelectionListener listener;

    /** Gesture detector for detecting tap gestures **/
    private GestureDetector mGestureDetector;

    private static final String LOG_TAG = "CircleDisplay";

    /**
     * Use this constructor to create a CircleDisplay without attributes
     * @param context
     */
    public CircleDisplay(Context context) {
        super(context);
        init();
    }

    /**
     * Use this constructor to create a CircleDisplay with attriutes.
     * @param context
     * @param attrs
     */
    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleDisplay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * initialize all paints
     */
    private void init() {

        // recalculate everything
        mBoxSetup = false;

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.FILL);

        mArcPaint.setColor(Color.rgb(192, 255, 140));

        mInnerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerCirclePaint.setStyle(Paint.Style.FILL);
        mInnerCirclePaint.setColor(Color.WHITE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(Utils.convertDpToPixel(getResources(), 24f));

        // The "phase" name makes the animator call setPhase through reflection, so setPhase and
        // getPhase must keep their names. Runs from 0 to 1 over 3000 ms unless setAnimDuration
        // changes it.
        mDrawAnimator = ObjectAnimator.ofFloat(this, "phase", mPhase, 1f).setDuration(3000);
        mDrawAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        mGestureDetector = new GestureDetector(getContext(), this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The box is built on the first draw because width and height are still 0 before layout.
        // It is not rebuilt when the view is resized, since mBoxSetup is only reset in init.
        if (!mBoxSetup) {
            mBoxSetup = true;
            setupBox();
        }

        // Order matters: first the dimmed full disc, then the value wedge over it, then the inner
        // circle that hollows both into a ring, and the text last on top.
        drawWholeCircle(canvas);

        drawValue(canvas);

        if (mDrawInner) {
            drawInnerCircle(canvas);
        }

        if (mDrawText) {
            if(mCustomText != null){
                drawCustomText(canvas);
            } else {
                drawText(canvas);
            }
        }

    }

    private void drawText(Canvas canvas) {
        String value = mFormatValue.format(mValue * mPhase);
        // Adding the descent to the centre line roughly centres the text vertically.
        canvas.drawText(value + " "+mUnit, getWidth() / 2, getHeight() / 2 + mTextPaint.descent(), mTextPaint);
    }

    private void drawCustomText(Canvas canvas) {
        // E.g. value 7, step 1, full phase gives index 7, so the array needs one entry per step up
        // to the maximum. With step 0 and a nonzero value the division gives infinity, the cast
        // yields Integer.MAX_VALUE, and only the error is logged.
        int index = (int)((mValue * mPhase) / mStepSize);
        if(index < mCustomText.length){
            canvas.drawText(mCustomText[index], getWidth() / 2, getHeight() / 2 + mTextPaint.descent(), mTextPaint);
        } else {
            Log.e(LOG_TAG, "Custom text array not long enough.");
        }
    }

    private void drawWholeCircle(Canvas canvas){
        // mArcPaint is shared with drawValue, so each draw sets its own alpha before use.
        mArcPaint.setAlpha(mDimAlpha);

        final float radius = getRadius();

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mArcPaint);
    }

    private void drawInnerCircle(Canvas canvas) {
        // E.g. radius 100 and 50 percent give an inner radius of 50, leaving a ring 50 wide.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getRadius() / 100f * (100f - mValueWidthPercent), mInnerCirclePaint);
    }


    private void drawValue(Canvas canvas) {
        mArcPaint.setAlpha(255);
        float angle = mAngle * mPhase;
        // useCenter true draws a pie wedge, which the inner circle turns into an arc. Canvas
        // angles run clockwise from three o'clock, so the default start of 270 is the top, the
        // same origin getAngleForPoint uses.
        canvas.drawArc(mCircleBox, mStartAngle, angle, true, mArcPaint);
    }

    // Used to calculate the size of the rectangle that bounds the arc.
    private void setupBox() {
        int width = getWidth();
        int height = getHeight();

        float diameter = getDiameter();
        
        int centerX = width / 2;
        int centerY = height / 2;
        
        float radius = diameter / 2f;

        // Square of side min(width, height), centred in the view.
        mCircleBox = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

    }

    public void showValue(float value, float maxValue, boolean animate){

        // E.g. 25 of 100 gives 90 degrees. A maxValue of 0 makes the angle infinite or NaN.
        mAngle = calcAngle(value / maxValue * 100f);
        mValue = value;

        mMaxValue = maxValue;
        if (animate) {
            startAnim();
        } else {
            // Without animation the phase jumps to 1, so the full value shows at once.
            mPhase = 1f;
            invalidate();
        }
    }

    public void setUnit(String unit){
        mUnit = unit;
    }

    public float getValue() {
        return mValue;
    }

    public void startAnim() {
        mPhase = 0f;
        mDrawAnimator.start();
    }

    public void setAnimDuration(int duration) {
        mDrawAnimator.setDuration(duration);
    }

    /**
     * get diameter
     *
     * @return the current piechart diameter from the pie-rect
     */
    public float getDiameter() {
        return Math.min(getWidth(), getHeight());
    }

    /**
     * get radius
     *
     * @return the current piechart radius from the pie-rect
     */
    public float getRadius() {
        return getDiameter() / 2f;
    }

    public void setStartAngle(float setStartAngle) {
        mStartAngle = setStartAngle;
    }

    public float getPhase() {
        return mPhase;
    }

    public void setPhase(float setPhase) {
        mPhase = setPhase;
        invalidate();
    }
    public void setDrawInnerCircle(boolean drawInner) {
        mDrawInner = drawInner;
    }

    public boolean isDrawInnerCircleEnabled() {
        return mDrawInner;
    }

    public void setDrawText(boolean drawText) {
        mDrawText = drawText;
    }

    public boolean isDrawTextEnabled(){
        return mDrawText;
    }

    public void setColor(int color) {
        mArcPaint.setColor(color);
    }

    public void setTextSize(float size){
        mTextPaint.setTextSize(Utils.convertDpToPixel(getResources(), size));
    }

    public void setValueWidthPercent(float percent) {
        mValueWidthPercent = percent;
    }

    public void setCustomText(String[] customText){
        mCustomText = customText;
    }

    /**
     * E.g. 2 gives "###,###,###,##0.00"; 0 or less gives no decimal part.
     */
    public void setFormatDigits(int digits){
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < digits; i++){
            if(i == 0){
                stringBuffer.append(".");
            } 
            stringBuffer.append("0");
        }

        mFormatValue = new DecimalFormat("###,###,###,##0"+stringBuffer.toString());
    }

    public void setDimAlpha(int alpha) {
        mDimAlpha = alpha;
    }

    /**
     * Custom paint
     * @param paintType 1 - Text, 2 - Circle Arc, 3 - Inner Circle
     * @param paint
     */
    public void setPaint(int paintType, Paint paint) {
        // Types other than 1 to 3 are ignored. Later setColor or setTextSize calls change the
        // supplied paint.
        switch (paintType) {
            case PAINT_TEXT:
                mTextPaint = paint;
                break;
            case PAINT_ARC:
                mArcPaint = paint;
                break;
            case PAINT_INNER:
                mInnerCirclePaint = paint;
                break;
        }
    }

    public void setStepSize(float stepSize) {
        mStepSize = stepSize;
    }

    public float getStepSize() {
        return mStepSize;
    }

    // --------------------------------------------------------------------------------------------
    // -------------------------                  Touch              ------------------------------
    // --------------------------------------------------------------------------------------------

    /**
     * Returns the center point of the circle display
     *
     * @return PointF
     */
    public PointF getCenter() {
        return new PointF(getWidth() / 2, getHeight() / 2);
    }


    /**
     * Set a listener to react on selection changes
     * @param listener SelectionListener
     */
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Enable and disable touch for the chart
     * @param isEnable boolean param to enable/disable
     */
    public void setTouchEnabled(boolean isEnable) {
        this.mTouchEnabled = isEnable;
    }

    /**
     * Is touch event enabled?
     * @return boolean
     */
    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, events fall through to the default View handling.
        if (mTouchEnabled) {
            if (listener == null) {
                Log.w(LOG_TAG, "No SelectionListener specified. " +
                        "Use setSelectionListener(...) to set a listener for callbacks when " +
                        "selecting values.");
            }

            // A tap's ACTION_UP is consumed here through onSingleTapUp, so the ACTION_UP branch
            // below does not report it a second time.
            if (mGestureDetector.onTouchEvent(event)) {
                return true;
            }

            final float x = event.getX();
            final float y = event.getY();

            float distance = distanceToCenter(x, y);

            final float radius = getRadius();

            // only react to touches on the value ring
            if (distance >= radius - (radius * mValueWidthPercent) / 100 && distance < radius) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        updateValue(x, y);
                        invalidate();

                        if (listener != null) listener.onSelectionUpdate(mValue, mMaxValue);

                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null) listener.onValueSelected(mValue, mMaxValue);
                        break;
                }
            }

            // While touch is enabled, touches outside the ring are still consumed.
            return true;
        } else {

            return super.onTouchEvent(event);
        }
    }

    private void updateValue(float x, float y) {
        final float angleForPoint = getAngleForPoint(x, y);

        // E.g. 90 degrees of a maxValue of 200 gives 50.
        final float valueForPoint = (mMaxValue * angleForPoint) / 360f;

        if (mStepSize == 0f) { // can't divide by zero
            mValue = valueForPoint;
            mAngle = angleForPoint;
        }  else {
            // Rounds to the nearest step, with ties going down. E.g. with step 10, 34 becomes 30
            // and 37 becomes 40.
            float step = valueForPoint % mStepSize;
            float value = (step <= mStepSize/2) ? valueForPoint - step : valueForPoint - step + mStepSize;
            mAngle = getAngleForValue(value);
            mValue = value;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        float distance = distanceToCenter(event.getX(), event.getY());

        final float radius = getRadius();

        if (distance >= radius - (radius * mValueWidthPercent) / 100 && distance < radius) {
            updateValue(event.getX(), event.getY());

            invalidate();

            if (listener != null) listener.onValueSelected(mValue, mMaxValue);

        }

        return true;
    }


    /**
     * Returns the angle relative to the chart center for the given point on the chart in degrees.
     * The angle is always between 0 and 360°, 0° is NORTH, 90° is EAST, ...
     *
     * @param x
     * @param y
     * @return angle.
     */
    public float getAngleForPoint(float x, float y) {

        final PointF c = getCenter();

        double tx = x - c.x, ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        // acos measures from straight down, since screen y grows downward. The mirror and the 180
        // shift then give clockwise degrees from the top. E.g. a point right of centre goes 90 →
        // 270 → 450 → 90. Straight up yields 360, not 0. A touch exactly at the centre divides by
        // zero and gives NaN.
        double r = Math.acos(ty / length);

        float angle = (float) Math.toDegrees(r);

        if (x > c.x) {
            angle = 360f - angle;
        }

        // neutralize overflapping
        angle = angle + 180f;

        // overflapping correction
        if (angle > 360f)
            angle = angle - 360f;

        return angle;
    }

    public float getAngleForValue(float value) {
        // Inverse of getValueForAngle. A maxValue of 0 gives infinity or NaN.
        return value / mMaxValue * 360f;
    }

    public float getValueForAngle(float angle) {
        return angle / 360f * mMaxValue;
    }

    /**
     * Returns the distance of a certain point on the chart to the center of the chart.
     *
     * @param x
     * @param y
     * @return
     */
    public float distanceToCenter(float x, float y) {
        PointF c = getCenter();

        float dist = 0f;

        float xDist = 0f;
        float yDist = 0f;

        if (x > c.x) {
            xDist = x - c.x;
        } else {
            xDist = c.x - x;
        }

        if (y > c.y) {
            yDist = y - c.y;
        } else {
            yDist = c.y - y;
        }

        // pythagoras
        dist = (float) Math.sqrt(Math.pow(xDist, 2.0) + Math.pow(yDist, 2.0));

        return dist;
    }

    /**
     *
     * @param percent relative in 100 percent of the arc that should be drawn
     * @return angle in degrees
     */
    private float calcAngle(float percent){
        // E.g. 25 percent gives 90 degrees.
        return percent / 100f * 360f;
    }

    public static abstract class Utils {
        public static float convertDpToPixel(Resources resources, float dp){
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // 160 dpi is one pixel per dp; e.g. 24 dp at 480 dpi is 72 px.
            float px = dp * (metrics.densityDpi / 160f);
            return px;
        }

    }

    /** Paint types variables */
    public static final int PAINT_TEXT = 1;
    public static final int PAINT_ARC = 2;
    public static final int PAINT_INNER = 3;

    public interface SelectionListener {
        void onValueSelected(float value, float maxValue);
        void onSelectionUpdate(float value, float maxValue);
    }
}
