package com.google.android.exoplayer2.trackselection;

import ui.UiComponents;

/**
 * Holds the view-model registry (c), set once it is built.
 */
public final class n implements UiComponents.Holder {
    public Object c;
}
