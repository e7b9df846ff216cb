// Stand-in for the comScore streaming library's ad metadata (not served by a reachable registry):
// a value object.
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

/**
 * Built by Builder, which copies the label map passed in, so the caller's later edits don't reach
 * it.
 */
public final class AdvertisementMetadata {
    private final Map customLabels;
    private final int mediaType;

    private AdvertisementMetadata(Map customLabels, int mediaType) {
        this.customLabels = customLabels;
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
        return "ad{type=" + mediaType + ", labels=" + customLabels + "}";
    }

    public static final class Builder {
        private Map customLabels = new HashMap();
        private int mediaType;

        public Builder customLabels(Map labels) {
            this.customLabels = new HashMap(labels);
            return this;
        }

        public Builder mediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public AdvertisementMetadata build() {
            return new AdvertisementMetadata(customLabels, mediaType);
        }
    }
}
