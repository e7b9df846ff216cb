package playback;

/**
 * Keys of the view-model registry, one per view model.
 */
public enum UiGroup {
    CONTROLS,
    PLAYLIST,
    NEXT_UP,
    OVERLAY,
    ERROR,
    MENU,
    AD_CLICK,
    CASTING,
    PLAYBACK_RATES,
    CAPTIONS,
    QUALITY,
    AUDIO
}
