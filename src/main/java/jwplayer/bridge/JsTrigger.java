package jwplayer.bridge;

/**
 * Fires a named event in the web player with up to three data arguments.
 */
public interface JsTrigger {
    void triggerEvent(String s, String s2);

    void triggerEventWithData(String s, String s2, String s3);

    void triggerEventWith2Data(String s, String s2, String s3, String s4);

    void triggerEventWith3Data(String s, String s2, String s3, String s4, String s5);
}
