package ui;

/**
 * Pages of the settings menu, one per submenu.
 */
public enum MenuId {
    SETTINGS_CAPTIONS_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU,
    SETTINGS_QUALITY_SUBMENU,
    SETTINGS_PLAYBACK_SUBMENU
}
