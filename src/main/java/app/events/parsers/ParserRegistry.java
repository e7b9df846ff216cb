package app.events.parsers;

import app.events.AdEventDispatcher;
import app.events.BufferEventDispatcher;
import app.events.CueEventDispatcher;
import app.events.PlayerStateEventDispatcher;
import app.events.ViewabilityEventDispatcher;
import app.events.MediaEventDispatcher;
import app.events.MediaSourceEventDispatcher;
import app.events.ModelEventDispatcher;
import app.events.PermissionEventDispatcher;
import app.events.PlaybackEventDispatcher;
import app.events.PlayerEventDispatcher;
import app.events.ProgressEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.StateEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.TrackEventDispatcher;
import app.events.RelatedEventDispatcher;
import app.events.ViewEventDispatcher;

/**
 * Holds one dispatcher per event category; every field is set once by the constructor and never
 * reassigned.
 */
public final class ParserRegistry {
    public final PlayerEventDispatcher qualityParser;
    public final SyncEventDispatcher playlistParser;
    public final PlayerStateEventDispatcher levelParser;
    public final BufferEventDispatcher trackParser;
    public final TrackEventDispatcher subtitleParser;
    public final AdEventDispatcher seekParser;
    public final SeekEventDispatcher volumeParser;
    public final ModelEventDispatcher metadataParser;
    public final PlaybackEventDispatcher bufferParser;
    public final RelatedEventDispatcher errorParser;
    public final MediaSourceEventDispatcher fullscreenParser;
    public final ViewEventDispatcher loadParser;
    public final StateEventDispatcher stateParser;
    public final ViewabilityEventDispatcher visibilityParser;
    public final PermissionEventDispatcher muteParser;
    public final MediaEventDispatcher adParser;
    public final ProgressEventDispatcher sourceParser;
    public final CueEventDispatcher deviceParser;

    /**
     * Each of the eighteen parameters has its own declared type, which helps catch swapped
     * arguments at compile time. Nothing is null-checked, so a null argument stays null in the
     * matching field.
     */
    public ParserRegistry(PlayerEventDispatcher qualityParser, SyncEventDispatcher playlistParser, PlayerStateEventDispatcher levelParser, BufferEventDispatcher trackParser, TrackEventDispatcher subtitleParser, AdEventDispatcher seekParser, SeekEventDispatcher volumeParser, ModelEventDispatcher metadataParser, PlaybackEventDispatcher bufferParser, RelatedEventDispatcher errorParser, MediaSourceEventDispatcher fullscreenParser, ViewEventDispatcher loadParser, StateEventDispatcher stateParser, ViewabilityEventDispatcher visibilityParser, PermissionEventDispatcher muteParser, MediaEventDispatcher adParser, ProgressEventDispatcher sourceParser, CueEventDispatcher deviceParser) {
        this.qualityParser = qualityParser;
        this.playlistParser = playlistParser;
        this.levelParser = levelParser;
        this.trackParser = trackParser;
        this.subtitleParser = subtitleParser;
        this.seekParser = seekParser;
        this.volumeParser = volumeParser;
        this.metadataParser = metadataParser;
        this.bufferParser = bufferParser;
        this.errorParser = errorParser;
        this.fullscreenParser = fullscreenParser;
        this.loadParser = loadParser;
        this.stateParser = stateParser;
        this.visibilityParser = visibilityParser;
        this.muteParser = muteParser;
        this.adParser = adParser;
        this.sourceParser = sourceParser;
        this.deviceParser = deviceParser;
    }
}
