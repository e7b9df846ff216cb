/*
 * Holds eighteen event dispatchers, each stored once from the matching constructor argument and
 * exposed as a public final field. Every parameter has a different dispatcher type, so an argument
 * passed in the wrong position fails to compile. The field names do not follow the dispatcher
 * types they hold, so the declared type is the guide to what each field carries. Nothing is
 * checked or copied; the registry only hands these references on.
 */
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

public final class ParserRegistry {
    /**
     * Typed as PlayerEventDispatcher; look fields up by their type rather than by their name.
     */
    public final PlayerEventDispatcher adEvents;
    public final SyncEventDispatcher playlistEvents;
    public final PlayerStateEventDispatcher playerEvents;
    /**
     * Holds the BufferEventDispatcher, while bufferEvents below holds the TrackEventDispatcher.
     */
    public final BufferEventDispatcher audioEvents;
    public final TrackEventDispatcher bufferEvents;
    /**
     * Holds the AdEventDispatcher.
     */
    public final AdEventDispatcher captionsEvents;
    /**
     * Holds the SeekEventDispatcher.
     */
    public final SeekEventDispatcher controlsEvents;
    public final ModelEventDispatcher modelEvents;
    public final PlaybackEventDispatcher qualityEvents;
    public final RelatedEventDispatcher relatedEvents;
    public final MediaSourceEventDispatcher sourceEvents;
    public final ViewEventDispatcher viewEvents;
    /**
     * Holds the StateEventDispatcher.
     */
    public final StateEventDispatcher timeEvents;
    public final ViewabilityEventDispatcher viewabilityEvents;
    /**
     * Holds the PermissionEventDispatcher.
     */
    public final PermissionEventDispatcher volumeEvents;
    /**
     * Holds the MediaEventDispatcher.
     */
    public final MediaEventDispatcher setupEvents;
    /**
     * Holds the ProgressEventDispatcher.
     */
    public final ProgressEventDispatcher fullscreenEvents;
    /**
     * Holds the CueEventDispatcher.
     */
    public final CueEventDispatcher castEvents;

    /**
     * Each argument is stored as given, with no null check, so a missing dispatcher only shows up
     * when a field is used.
     */
    public ParserRegistry(PlayerEventDispatcher adEvents, SyncEventDispatcher playlistEvents, PlayerStateEventDispatcher playerEvents, BufferEventDispatcher audioEvents, TrackEventDispatcher bufferEvents, AdEventDispatcher captionsEvents, SeekEventDispatcher controlsEvents, ModelEventDispatcher modelEvents, PlaybackEventDispatcher qualityEvents, RelatedEventDispatcher relatedEvents, MediaSourceEventDispatcher sourceEvents, ViewEventDispatcher viewEvents, StateEventDispatcher timeEvents, ViewabilityEventDispatcher viewabilityEvents, PermissionEventDispatcher volumeEvents, MediaEventDispatcher setupEvents, ProgressEventDispatcher fullscreenEvents, CueEventDispatcher castEvents) {
        this.adEvents = adEvents;
        this.playlistEvents = playlistEvents;
        this.playerEvents = playerEvents;
        this.audioEvents = audioEvents;
        this.bufferEvents = bufferEvents;
        this.captionsEvents = captionsEvents;
        this.controlsEvents = controlsEvents;
        this.modelEvents = modelEvents;
        this.qualityEvents = qualityEvents;
        this.relatedEvents = relatedEvents;
        this.sourceEvents = sourceEvents;
        this.viewEvents = viewEvents;
        this.timeEvents = timeEvents;
        this.viewabilityEvents = viewabilityEvents;
        this.volumeEvents = volumeEvents;
        this.setupEvents = setupEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
    }
}
