/*
 * Registers LiveData observers with observeForever and records each source and its observer at the
 * same index of two parallel lists. observeForever is not tied to a lifecycle, so clear is what
 * detaches every pair and leaves the binder empty for reuse.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each observer a view attached, so unbind removes exactly those instances.
 */
final class Binder {
    private final List<LiveData> sources = new ArrayList<>();
    private final List<Observer> observers = new ArrayList<>();

    void add(LiveData source, Observer observer) {
        sources.add(source);
        observers.add(observer);
        source.observeForever(observer);
    }

    void clear() {
        for (int i = 0; i < sources.size(); i++) {
            sources.get(i).removeObserver(observers.get(i));
        }
        sources.clear();
        observers.clear();
    }
}
