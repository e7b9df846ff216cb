package app.ads;

import core.Context;

/**
 * Item carrying an error message and code; the exception is not kept.
 */
public class ErrorItem extends BaseItem {

    private final String message;
    private final int code;

    public ErrorItem(Context context, String message, Exception error, int code) {
        super(context);
        this.message = message;
        this.code = code;
    }

    /**
     * Returned as passed; there is no range check, so values such as -1 pass through.
     */
    public int getCode(){ return code; }

    public String getMessage(){ return message; }

}
