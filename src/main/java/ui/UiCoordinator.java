package ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import playback.PlayerState;

import player.state.UiViewModel;

/**
 * Auto-hide timer for the controls, and the player state it runs on. restartTimer schedules a
 * hide of the given view model HIDE_DELAY_MS later on the main looper; the hide happens only if
 * the player is then playing. The start feeds the state through setPlaybackState.
 */
public final class UiCoordinator {
    public static final long HIDE_DELAY_MS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData playbackState = new MutableLiveData();
    private UiViewModel target;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            UiViewModel viewModel = UiCoordinator.this.target;
            if (viewModel != null && UiCoordinator.this.playbackState.getValue() == PlayerState.PLAYING) {
                viewModel.setUiVisible(Boolean.FALSE);
            }
        }
    };

    public UiCoordinator() {
        this.playbackState.setValue(PlayerState.IDLE);
    }

    public void restartTimer(UiViewModel viewModel) {
        this.handler.removeCallbacks(this.hideTask);
        this.target = viewModel;
        this.handler.postDelayed(this.hideTask, HIDE_DELAY_MS);
    }

    public void stopTimer() {
        this.handler.removeCallbacks(this.hideTask);
    }

    public LiveData getPlaybackState() {
        return this.playbackState;
    }

    public void setPlaybackState(PlayerState state) {
        this.playbackState.setValue(state);
    }
}
