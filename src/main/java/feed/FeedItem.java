/*
 * Read-only playlist item assembled by its nested builder. Each setter stores one value and
 * returns the builder for chaining, and build copies the values into a new FeedItem. The builder's
 * mediaId becomes the item's id, and the track list is snapshotted at build time.
 */
package feed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A playlist item: media id and guid, texts, poster image, the media file, the item's own related
 * feed URL and its tracks. Built with FeedItemBuilder; unset values are null, tracks empty.
 */
public final class FeedItem {
    public final String id;
    public final String guid;
    public final String title;
    public final String description;
    public final String image;
    public final String mediaUrl;
    public final String sourceUrl;
    private final List tracks;

    private FeedItem(FeedItemBuilder builder) {
        this.id = builder.mediaId;
        this.guid = builder.guid;
        this.title = builder.title;
        this.description = builder.description;
        this.image = builder.image;
        this.mediaUrl = builder.mediaUrl;
        this.sourceUrl = builder.sourceUrl;
        // A null list becomes the shared empty list; otherwise the tracks are copied and wrapped,
        // so later changes to the list given to the builder don't reach the item. The copy is
        // shallow, so the track objects themselves are shared.
        this.tracks = builder.tracks == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(builder.tracks));
    }

    /**
     * The list is read-only; add or remove throws UnsupportedOperationException.
     */
    public List getTracks() {
        return tracks;
    }

    public static final class FeedItemBuilder {
        private String mediaId;
        private String guid;
        private String title;
        private String description;
        private String image;
        private String mediaUrl;
        private String sourceUrl;
        private List tracks;

        public FeedItemBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public FeedItemBuilder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public FeedItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public FeedItemBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public FeedItemBuilder setImage(String image) {
            this.image = image;
            return this;
        }

        public FeedItemBuilder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public FeedItemBuilder setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        /**
         * Only the reference is kept here and the copy happens in build, so edits made to the list
         * before build still count.
         */
        public FeedItemBuilder setTracks(List tracks) {
            this.tracks = tracks;
            return this;
        }

        /**
         * May be called more than once; each item gets its own snapshot of the tracks.
         */
        public FeedItem build() {
            return new FeedItem(this);
        }
    }
}
