/*
 * A touch's y position is mapped to a letter index kept in mChoose, which both the redraw and the
 * callbacks use. drawColumn is static and shared with ZSideBar, so both strips place letters by
 * the same cell arithmetic. A release or cancel clears the choice and hides the preview TextView.
 */
package com.alrolio.aframe.widget.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/** Vertical A–Z and # strip; touching a letter reports it and shows it in the TextView given by setTextView. */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Called with the letter under the finger whenever it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /**
     * -1 means no letter is chosen; drawColumn then marks none.
     */
    private int mChoose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawColumn(this, canvas, mPaint, Arrays.asList(LETTERS), mChoose);
    }

    /** Draws the letters one under another over the view's height, the chosen one marked (ZSideBar draws so too). */
    static void drawColumn(View view, Canvas canvas, Paint paint, List<String> letters, int chosen) {
        // Each letter gets an equal cell: a 270 px high view with 27 letters gives 10 px cells.
        // The text size is 80% of the cell, capped at 14sp.
        float cell = (float) view.getHeight() / letters.size();
        paint.setTextSize(Math.min(cell * 0.8f, 14 * view.getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            // The baseline is the cell top plus (cell + textSize)/2, which roughly centres the
            // glyph. With a 10 px cell and 8 px text, letter 0 sits on y = 9.
            canvas.drawText(letters.get(i), view.getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextView != null) mTextView.setVisibility(View.INVISIBLE);
            invalidate();
            return true;
        }
        // Uses the same proportion as drawColumn: y 95 of 270 gives 95/270*27 = 9.5, truncated to
        // 9 ("J"). A finger well outside the view gives an index out of range, which is ignored
        // rather than clamped.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) mListener.onTouchingLetterChanged(LETTERS[index]);
            if (mTextView != null) {
                mTextView.setText(LETTERS[index]);
                mTextView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returns true for every event including DOWN, so the view keeps receiving the MOVE events
        // of the gesture.
        return true;
    }
}
