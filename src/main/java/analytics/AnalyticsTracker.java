package analytics;

/**
 * Receiver of the controls' analytics; the controls take one but report nothing to it yet.
 */
public interface AnalyticsTracker {
}
