package app.ads;

import core.Context;

/**
 * Error item for a failed operation.
 */
public class FailedItem extends ErrorItem {

    public FailedItem(Context context, String message){
        // created without a context
        super(null, message, null, -1);
    }

    /**
     * Unlike the two-argument form, this keeps the given context and code.
     */
    public FailedItem(Context context, String message, int code){
        super(context, message, null, code);
    }

}
