package media;

/**
 * Kind of stream being played, as worked out from the duration: -1 live, below -1 a DVR window.
 */
public enum StreamType {
    UNKNOWN,
    LIVE,
    DVR,
    VOD
}
