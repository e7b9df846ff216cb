/*
 * Immutable value for one quality level, with its four fields set once in the constructor. equals
 * and hashCode use all four fields, and Objects.equals and Objects.hash allow a null label, so
 * levels with equal values match as keys in sets and maps. toString returns only the label, so it
 * can return null.
 */
package bounds;

import java.util.Objects;

/**
 * One quality level of the media: its label, bitrate (bits per second) and frame size.
 */
public final class Bounds {
    private final String label;
    private final int bitrate;
    private final int width;
    private final int height;

    public Bounds(String label, int bitrate, int width, int height) {
        this.label = label;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Bounds)) {
            return false;
        }
        Bounds other = (Bounds) o;
        // The int fields are compared first and the label last, with a null-safe check.
        return bitrate == other.bitrate && width == other.width && height == other.height
                && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, bitrate, width, height);
    }

    @Override
    public String toString() {
        return label;
    }
}
