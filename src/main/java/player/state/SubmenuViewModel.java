package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.events.EventDispatcher;

import menu.MenuController;

import submenus.SubmenuSource;

import ui.MenuId;

/**
 * A settings submenu: its items, the selected item and whether it is offered. Picking an item
 * closes the settings menu.
 */
public abstract class SubmenuViewModel extends UiViewModel implements SubmenuSource {
    public final MutableLiveData availability = new MutableLiveData();
    public final MutableLiveData selection = new MutableLiveData();
    protected final MutableLiveData menuItems = new MutableLiveData();
    private final MenuId option;
    private final MenuController menuController;

    public SubmenuViewModel(EventDispatcher uiEvents, MenuId option, MenuController menuController) {
        super(uiEvents);
        this.option = option;
        this.menuController = menuController;
    }

    @Override
    public LiveData getAvailability() {
        return this.availability;
    }

    @Override
    public MenuId getOption() {
        return this.option;
    }

    public LiveData getMenuItems() {
        return this.menuItems;
    }

    public void closeMenu() {
        this.menuController.closeMenu();
    }
}
