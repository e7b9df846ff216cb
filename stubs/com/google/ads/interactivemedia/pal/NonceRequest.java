// Stand-in for the ad nonce library's request (no jar on a reachable registry): a value object.
package com.google.ads.interactivemedia.pal;

public final class NonceRequest {
    private final String playerType;
    private final boolean willAdAutoPlay;

    private NonceRequest(String playerType, boolean willAdAutoPlay) {
        this.playerType = playerType;
        this.willAdAutoPlay = willAdAutoPlay;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String playerType() {
        return playerType;
    }

    @Override
    public String toString() {
        return "NonceRequest{playerType=" + playerType + ", willAdAutoPlay=" + willAdAutoPlay + "}";
    }

    /**
     * Unlike the PAL builder, this stub's builder sets only the player type and autoplay flag, not
     * settings such as the description URL.
     */
    public static final class Builder {
        private String playerType;
        private boolean willAdAutoPlay;

        public Builder playerType(String playerType) {
            this.playerType = playerType;
            return this;
        }

        public Builder willAdAutoPlay(boolean willAdAutoPlay) {
            this.willAdAutoPlay = willAdAutoPlay;
            return this;
        }

        public NonceRequest build() {
            return new NonceRequest(playerType, willAdAutoPlay);
        }
    }
}
