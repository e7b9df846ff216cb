/*
 * Immutable media track built through TrackBuilder, whose setters chain and whose build copies
 * name, file and kind into a new Track.
 */
package tracks;

/**
 * A media track of a playlist item. kind 3 is a captions track.
 */
public final class Track {
    private final String name;
    private final String file;
    private final int kind;

    /**
     * Private, so instances come only from TrackBuilder.
     */
    private Track(String name, String file, int kind) {
        this.name = name;
        this.file = file;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public int getKind() {
        return kind;
    }

    @Override
    public String toString() {
        // Returns the name, which is null if the builder never set it.
        return name;
    }

    public static final class TrackBuilder {
        private String name;
        private String file;
        /**
         * Unset fields keep their defaults: null strings and kind 0.
         */
        private int kind;

        public TrackBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public TrackBuilder setFile(String file) {
            this.file = file;
            return this;
        }

        public TrackBuilder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public Track build() {
            return new Track(name, file, kind);
        }
    }
}
