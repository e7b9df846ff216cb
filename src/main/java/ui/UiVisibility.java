package ui;

/**
 * Flags that keep the controls as they are: a menu or a dialog is open, or the controls are
 * forced visible.
 */
public final class UiVisibility {
    public boolean menuOpen;
    public boolean dialogOpen;
    public boolean forcedVisible;

    public void setForcedVisible(boolean forcedVisible) {
        this.forcedVisible = forcedVisible;
    }

    public void setMenuVisible(boolean menuOpen) {
        this.menuOpen = menuOpen;
    }
}
