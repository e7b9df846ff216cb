/*
 * Callback handed the list of cues whenever they are updated.
 */
package webcues;

import java.util.List;

public interface CuesListener {
    void onCuesUpdated(List cues);
}
