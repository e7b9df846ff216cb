package ui;

/**
 * Holds the view-model registry (components), set once it is built.
 */
public final class ComponentsHolder implements UiComponents.Holder {
    public Object components;
}
