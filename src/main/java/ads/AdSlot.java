package ads;

/**
 * One ad break: the ad tag URL and when it plays ("pre" when no offset is given).
 */
public final class AdSlot {
    private final String tag;
    private final String offset;

    private AdSlot(String tag, String offset) {
        this.tag = tag;
        this.offset = offset;
    }

    public String getTag() {
        return tag;
    }

    public String getOffset() {
        return offset;
    }

    public static final class Builder {
        private String tag;
        private final String offset = "pre";

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(tag, offset);
        }
    }
}
