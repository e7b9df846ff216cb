/*
 * One-method EventListener subtype that takes a ColumnItem.
 */
package app.listeners;

import app.ads.ColumnItem;
import app.ads.EventListener;

public interface ColumnListener extends EventListener {
    void onColumn(ColumnItem columnItem);
}
