/*
 * Exposes a score taken from the max argument; for example, max 10 with current 4 gives score 10.
 */
package app.ads;

import app.util.Utils;
import core.Context;

/**
 * Item carrying a score.
 */
public class ScoredItem extends BaseItem {

    private final int score;

    public ScoredItem(Context context, String start, int current, int max, String message, Utils counters, int tries) {
        super(context);
        this.score = max;
    }

    public int getScore(){ return score; }

}
