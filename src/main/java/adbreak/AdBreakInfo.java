package adbreak;

/**
 * One ad break of a schedule: optional id and playlist item, the break id and its time offset.
 */
public final class AdBreakInfo {
    private final String id;
    private final Integer item;
    private final String breakId;
    private final String timeOffset;

    public AdBreakInfo(String id, Integer item, String breakId, String timeOffset) {
        this.id = id;
        this.item = item;
        this.breakId = breakId;
        this.timeOffset = timeOffset;
    }

    public String getId() {
        return id;
    }

    public Integer getItem() {
        return item;
    }

    public String getBreakId() {
        return breakId;
    }

    public String getTimeOffset() {
        return timeOffset;
    }
}
