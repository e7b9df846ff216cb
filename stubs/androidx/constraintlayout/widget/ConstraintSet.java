package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.constraintlayout.widget.ConstraintSet from the AndroidX ConstraintLayout
 * library, with its minified names: e() is clone, g() connect, i() constrainPercentWidth, j()
 * setHorizontalBias and b() applyTo. Side constants are the library's.
 */
public class ConstraintSet {
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int TOP = 3;
    private static final int BOTTOM = 4;
    private static final int START = 6;
    private static final int END = 7;

    private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    public void e(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            ConstraintLayout.LayoutParams copy = new ConstraintLayout.LayoutParams(0, 0);
            copyConstraints((ConstraintLayout.LayoutParams) child.getLayoutParams(), copy);
            constraints.put(child.getId(), copy);
        }
    }

    public void g(int startId, int startSide, int endId, int endSide, int margin) {
        ConstraintLayout.LayoutParams c = get(startId);
        boolean toStartOrTop = endSide == LEFT || endSide == START || endSide == TOP;
        switch (startSide) {
            case LEFT:
            case START:
                c.startToStart = toStartOrTop ? endId : ConstraintLayout.LayoutParams.UNSET;
                c.startToEnd = toStartOrTop ? ConstraintLayout.LayoutParams.UNSET : endId;
                c.leftMargin = margin;
                break;
            case RIGHT:
            case END:
                c.endToStart = toStartOrTop ? endId : ConstraintLayout.LayoutParams.UNSET;
                c.endToEnd = toStartOrTop ? ConstraintLayout.LayoutParams.UNSET : endId;
                c.rightMargin = margin;
                break;
            case TOP:
                c.topToTop = toStartOrTop ? endId : ConstraintLayout.LayoutParams.UNSET;
                c.topToBottom = toStartOrTop ? ConstraintLayout.LayoutParams.UNSET : endId;
                c.topMargin = margin;
                break;
            case BOTTOM:
                c.bottomToTop = toStartOrTop ? endId : ConstraintLayout.LayoutParams.UNSET;
                c.bottomToBottom = toStartOrTop ? ConstraintLayout.LayoutParams.UNSET : endId;
                c.bottomMargin = margin;
                break;
            default:
                throw new IllegalArgumentException("Unsupported side " + startSide);
        }
    }

    public void i(int viewId, float percent) {
        get(viewId).percentWidth = percent;
    }

    public void j(int viewId, float bias) {
        get(viewId).horizontalBias = bias;
    }

    public void b(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams c = constraints.get(child.getId());
            if (c != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                copyConstraints(c, params);
                child.setLayoutParams(params);
            }
        }
        layout.requestLayout();
    }

    private ConstraintLayout.LayoutParams get(int viewId) {
        ConstraintLayout.LayoutParams c = constraints.get(viewId);
        if (c == null) {
            c = new ConstraintLayout.LayoutParams(0, 0);
            constraints.put(viewId, c);
        }
        return c;
    }

    private static void copyConstraints(ConstraintLayout.LayoutParams from, ConstraintLayout.LayoutParams to) {
        to.startToStart = from.startToStart;
        to.startToEnd = from.startToEnd;
        to.endToEnd = from.endToEnd;
        to.endToStart = from.endToStart;
        to.topToTop = from.topToTop;
        to.topToBottom = from.topToBottom;
        to.bottomToBottom = from.bottomToBottom;
        to.bottomToTop = from.bottomToTop;
        to.horizontalBias = from.horizontalBias;
        to.percentWidth = from.percentWidth;
        to.setMargins(from.leftMargin, from.topMargin, from.rightMargin, from.bottomMargin);
    }
}
