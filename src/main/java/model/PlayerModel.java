package model;

import core.Context;

import timing.MediaTimeSource;

/**
 * What the time poller reads: the clock of the loaded media, its live and DVR flags, the DVR start
 * (ms) and the player the events come from.
 */
public final class PlayerModel {
    public MediaTimeSource timeSource;
    public boolean isDvr;
    public boolean isLive;
    public long dvrStart;
    public Context id;
}
