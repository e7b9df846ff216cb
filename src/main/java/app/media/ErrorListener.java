/*
 * Callback tied to ErrorEventType.ERROR that receives an ErrorInfo item.
 */
package app.media;

import app.ads.EventListener;

public interface ErrorListener extends EventListener {
    void onError(ErrorInfo errorInfo);
}
