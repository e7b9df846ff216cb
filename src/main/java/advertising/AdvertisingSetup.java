package advertising;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad schedule handed to the player with the playlist.
 */
public final class AdvertisingSetup {
    private final List schedule;

    private AdvertisingSetup(List schedule) {
        this.schedule = schedule;
    }

    /** The ad slots (ads.AdSlot), in order. */
    public List getSchedule() {
        return schedule;
    }

    public static final class Builder {
        private List schedule = new ArrayList();

        public Builder schedule(List schedule) {
            this.schedule = schedule;
            return this;
        }

        public AdvertisingSetup build() {
            return new AdvertisingSetup(Collections.unmodifiableList(new ArrayList(schedule)));
        }
    }
}
