package app.events.types;

import app.ads.ErrorItem;

import core.Context;

public class ExceptionItem extends ErrorItem {

    private final int exceptionIdentifier;

    public ExceptionItem(Context context, String message, Exception error, int exceptionIdentifier, int code) {
        super(context, message, error, code);
        this.exceptionIdentifier = exceptionIdentifier;
    }

    public int getExceptionIdentifier(){ return exceptionIdentifier; }

}
