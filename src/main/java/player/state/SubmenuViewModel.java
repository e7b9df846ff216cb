package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.events.EventDispatcher;

import core.PlayerContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    private List items = new ArrayList();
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

    /** Offers the list as the items; the submenu is available with more than one. */
    protected final void showItems(List list) {
        this.items = list != null ? list : new ArrayList();
        this.menuItems.setValue(this.items);
        this.availability.setValue(Boolean.valueOf(this.items.size() > 1));
    }

    protected final void selectAt(int index) {
        this.selection.setValue(index >= 0 && index < this.items.size() ? this.items.get(index) : null);
    }

    /** Closes the menu; an item of the list is also sent to the web player as command(index). */
    protected final void pick(PlayerContext context, Object item, String command) {
        closeMenu();
        int index = this.items.indexOf(item);
        if (item != null && index >= 0) {
            context.host.evaluate(String.format(Locale.US, "playerInstance.%s(%d);", command, index), true, true);
            this.selection.setValue(item);
        }
    }
}
