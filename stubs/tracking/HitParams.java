// Stand-in for the hit tracker's event builder (no jar on a reachable registry): collects the
// hit's fields; setValue is stored under "&ev".
package tracking;

import java.util.HashMap;
import java.util.Map;

public final class HitParams {
    private final Map<String, String> fields = new HashMap<>();

    public HitParams set(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public HitParams setValue(long value) {
        fields.put("&ev", Long.toString(value));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
