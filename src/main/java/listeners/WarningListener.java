package listeners;

import app.ads.EmptyItem;
import app.ads.EventListener;

public interface WarningListener extends EventListener {
    void onPause(EmptyItem emptyItem);
}
