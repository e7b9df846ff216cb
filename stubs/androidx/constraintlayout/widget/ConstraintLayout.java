package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.constraintlayout.widget.ConstraintLayout from the AndroidX
 * ConstraintLayout library. It lays children out like a FrameLayout anchored top-left and honours
 * the constraints the project's ConstraintSet calls write: start-to-start, end-to-end, top-to-top
 * and top-to-bottom anchors to the parent or a sibling, the horizontal bias between a start and an
 * end anchor, and a percent width. START is LEFT and END is RIGHT. Anchors to views that are
 * neither a child nor this layout are ignored.
 */
public class ConstraintLayout extends ViewGroup {
    private int[] lefts = new int[0];
    private int[] tops = new int[0];
    private int[] states = new int[0];

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int available = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int margins = params.leftMargin + params.rightMargin;
            int widthSpec = params.percentWidth > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, (int) (available * params.percentWidth) - margins), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, horizontalPadding + margins, params.width);
            int heightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding + params.topMargin + params.bottomMargin, params.height);
            child.measure(widthSpec, heightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + margins);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        int width = resolveSize(maxWidth + horizontalPadding, widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight + verticalPadding;
        place(width, height);
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                right = Math.max(right, lefts[i] + child.getMeasuredWidth() + params.rightMargin);
                bottom = Math.max(bottom, tops[i] + child.getMeasuredHeight() + params.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(Math.max(width, right + getPaddingRight()), widthMeasureSpec),
                resolveSize(bottom + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        place(right - left, bottom - top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
            }
        }
    }

    private void place(int width, int height) {
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        states = new int[count];
        for (int i = 0; i < count; i++) {
            resolve(i, width, height);
        }
    }

    private void resolve(int index, int width, int height) {
        if (states[index] != 0) {
            return;
        }
        states[index] = 1;
        View child = getChildAt(index);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        boolean gone = child.getVisibility() == GONE;
        int childWidth = gone ? 0 : child.getMeasuredWidth();
        int childHeight = gone ? 0 : child.getMeasuredHeight();
        int start = anchor(params.startToStart, false, true, width, height);
        int end = anchor(params.endToEnd, true, true, width, height);
        lefts[index] = position(start, end, params.leftMargin, params.rightMargin, childWidth, params.horizontalBias, getPaddingLeft());
        int top = anchor(params.topToTop, false, false, width, height);
        if (top == Integer.MIN_VALUE) {
            top = anchor(params.topToBottom, true, false, width, height);
        }
        tops[index] = position(top, Integer.MIN_VALUE, params.topMargin, params.bottomMargin, childHeight, 0.5f, getPaddingTop());
        states[index] = 2;
    }

    private static int position(int start, int end, int startMargin, int endMargin, int size, float bias, int padding) {
        boolean hasStart = start != Integer.MIN_VALUE;
        boolean hasEnd = end != Integer.MIN_VALUE;
        if (hasStart && hasEnd) {
            int from = start + startMargin;
            return from + Math.round((end - endMargin - from - size) * bias);
        }
        if (hasStart) {
            return start + startMargin;
        }
        if (hasEnd) {
            return end - endMargin - size;
        }
        return padding + startMargin;
    }

    private int anchor(int targetId, boolean endEdge, boolean horizontal, int width, int height) {
        if (targetId == LayoutParams.UNSET) {
            return Integer.MIN_VALUE;
        }
        if (targetId == LayoutParams.PARENT_ID || targetId == getId()) {
            if (horizontal) {
                return endEdge ? width - getPaddingRight() : getPaddingLeft();
            }
            return endEdge ? height - getPaddingBottom() : getPaddingTop();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == targetId) {
                resolve(i, width, height);
                boolean gone = child.getVisibility() == GONE;
                if (horizontal) {
                    return lefts[i] + (endEdge && !gone ? child.getMeasuredWidth() : 0);
                }
                return tops[i] + (endEdge && !gone ? child.getMeasuredHeight() : 0);
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int UNSET = -1;
        public static final int PARENT_ID = 0;

        public int startToStart = UNSET;
        public int endToEnd = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public float horizontalBias = 0.5f;
        public float percentWidth = -1f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
