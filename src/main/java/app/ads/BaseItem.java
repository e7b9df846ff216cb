package app.ads;

import core.Context;

/**
 * Base class for all items; holds the context every item carries.
 */
public class BaseItem {

    private final Context context;

    /**
     * Stored without a null check, so getContext may return null.
     */
    public BaseItem(Context context){ this.context = context; }

    public Context getContext(){ return context; }

}
