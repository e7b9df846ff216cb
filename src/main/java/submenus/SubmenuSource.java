package submenus;

import androidx.lifecycle.LiveData;

import ui.MenuId;

/**
 * A settings submenu: whether it has anything to offer, and its page id.
 */
public interface SubmenuSource {
    LiveData getAvailability();

    MenuId getOption();
}
