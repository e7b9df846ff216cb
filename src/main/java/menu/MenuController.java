package menu;

import player.state.MenuStateViewModel;

/**
 * Lets a submenu close the settings menu. The submenus are built before the menu's view model,
 * so the menu is attached afterwards.
 */
public final class MenuController {
    private MenuStateViewModel menu;

    public void attach(MenuStateViewModel menu) {
        this.menu = menu;
    }

    public void closeMenu() {
        if (this.menu != null) {
            this.menu.setVisibility(Boolean.FALSE);
        }
    }
}
