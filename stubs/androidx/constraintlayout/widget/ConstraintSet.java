package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.constraintlayout.widget.ConstraintSet from the AndroidX ConstraintLayout
 * library, with its minified names: e() is clone, g() connect, i() constrainPercentWidth, j()
 * setHorizontalBias and b() applyTo. Side constants are the library's; connect takes the
 * start-start, end-end, top-top and top-bottom pairs the project uses.
 */
public class ConstraintSet {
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
        if (startSide == START && endSide == START) {
            c.startToStart = endId;
            c.leftMargin = margin;
        } else if (startSide == END && endSide == END) {
            c.endToEnd = endId;
            c.rightMargin = margin;
        } else if (startSide == TOP && (endSide == TOP || endSide == BOTTOM)) {
            c.topToTop = endSide == TOP ? endId : ConstraintLayout.LayoutParams.UNSET;
            c.topToBottom = endSide == TOP ? ConstraintLayout.LayoutParams.UNSET : endId;
            c.topMargin = margin;
        } else {
            throw new IllegalArgumentException("Unsupported connection " + startSide + " to " + endSide);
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
        to.endToEnd = from.endToEnd;
        to.topToTop = from.topToTop;
        to.topToBottom = from.topToBottom;
        to.horizontalBias = from.horizontalBias;
        to.percentWidth = from.percentWidth;
        to.setMargins(from.leftMargin, from.topMargin, from.rightMargin, from.bottomMargin);
    }
}
