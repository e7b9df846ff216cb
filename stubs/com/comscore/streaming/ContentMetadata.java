// Stand-in for the comScore streaming library's content metadata (not served by a reachable
// registry): a value object.
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

/**
 * Built by Builder, which copies the label map passed in; length has no getter and shows only
 * through toString.
 */
public final class ContentMetadata {
    private final Map customLabels;
    private final long length;
    private final int mediaType;

    private ContentMetadata(Map customLabels, long length, int mediaType) {
        this.customLabels = customLabels;
        this.length = length;
        this.mediaType = mediaType;
    }

    public Map getCustomLabels() {
        return customLabels;
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return "content{type=" + mediaType + ", length=" + length + ", labels=" + customLabels + "}";
    }

    public static final class Builder {
        private Map customLabels = new HashMap();
        private long length;
        private int mediaType;

        public Builder customLabels(Map labels) {
            this.customLabels = new HashMap(labels);
            return this;
        }

        public Builder length(long length) {
            this.length = length;
            return this;
        }

        public Builder mediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public ContentMetadata build() {
            return new ContentMetadata(customLabels, length, mediaType);
        }
    }
}
