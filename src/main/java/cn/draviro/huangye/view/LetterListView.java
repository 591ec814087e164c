package cn.draviro.huangye.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.draviro.huangye.R;

/**
 * 通讯录右侧字母索引: A to Z and "#" from top to bottom. Touching or dragging over it reports
 * each letter the finger reaches.
 */
public class LetterListView extends View {

    /**
     * The array order is the top-to-bottom order on screen; both drawing and touch mapping index
     * into it.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 while nothing is touched.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // A zero height means the view has no size yet; nothing is drawn.
        if (height == 0) {
            return;
        }
        // Integer division leaves any remainder empty at the bottom, e.g. a 550 px view gives 20
        // px bands, and its last 10 px stay blank.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setAntiAlias(true);
            // The text is 70% of the band height, e.g. 14 px in a 20 px band.
            paint.setTextSize(singleHeight * 0.7f);
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.letter_list_choose));
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(getResources().getColor(R.color.letter_list_normal));
                // One Paint is reused for every letter, so the letters after the chosen one must
                // have its bold flag cleared again.
                paint.setTypeface(Typeface.DEFAULT);
                paint.setFakeBoldText(false);
            }
            // Centres the letter horizontally by subtracting half of its measured width.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of band i, e.g. y = 20 for band 0 with 20 px bands.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The y position as a share of the height, times 27 and truncated: y = 100 on a 540 px
        // view gives index 5, "F". A drag well outside the view gives an index the check below
        // drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener hears only a change of letter, so dragging inside one band reports
                // that letter once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the touch clears the highlight, and the next touch reports a letter again
                // even if it is the same one.
                choose = -1;
                invalidate();
                break;
        }
        // Returning true consumes the whole gesture, so the view keeps getting the MOVE and UP
        // events.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
