package jwplayer.bridge;

/**
 * Fires a named event in the web player with up to three data arguments.
 */
public interface JsTrigger {
    void triggerEvent(String event, String playerId);

    void triggerEventWithData(String event, String playerId, String data);

    void triggerEventWith2Data(String event, String playerId, String data, String data2);

    void triggerEventWith3Data(String event, String playerId, String data, String data2, String data3);
}
