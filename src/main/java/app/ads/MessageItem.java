/*
 * Stores only the message text; the code and start date arguments are accepted but not kept.
 */
package app.ads;

import core.Context;

/**
 * Simple element holding message in context.
 */
public class MessageItem extends BaseItem {

    private final String message;

    public MessageItem(Context context, int code, String message, String startDate) {
        super(context);
        this.message = message;
    }

    public String getMessage(){ return message; }

}
