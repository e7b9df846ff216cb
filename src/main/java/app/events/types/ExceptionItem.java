/*
 * ErrorItem subclass whose constructor forwards context, message, error and code to ErrorItem.
 */
package app.events.types;

import app.ads.ErrorItem;

import core.Context;

public class ExceptionItem extends ErrorItem {

    public ExceptionItem(Context context, String message, Exception error, int exceptionIdentifier, int code) {
        super(context, message, error, code);
    }

}
