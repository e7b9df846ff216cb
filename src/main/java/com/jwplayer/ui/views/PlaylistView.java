/*
 * Shows a playlist panel: a header with a Playlist or Related heading, a hidden Exit fullscreen
 * button and a Close button, then a next-up banner and a scrolling column of item rows. bind
 * stores the auto-advance model, attaches its items, current index, visibility, auto-advance and
 * fullscreen sources, and binds the banner to the same model. The static methods rebuild the rows,
 * move the highlight, toggle header parts and forward clicks to the model; the click methods do
 * nothing once unbind has cleared the model.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import app.ui.ClickDispatchListener;
import app.ui.MediaItemView;
import app.ui.PlaylistClickListener;
import app.ui.PlaylistObserver;
import app.ui.ViewUpdateObserver;
import feed.FeedItem;
import player.state.AutoAdvanceViewModel;
import player.state.R;
import player.state.ViewObserverA;
import player.state.ViewObserverB;
import player.state.ViewObserverE;
import player.state.ViewObserverG;
import player.state.ViewObserverH;

public class PlaylistView extends FrameLayout {
    private final Binder binder = new Binder();
    private final TextView heading;
    private final Button exitFullscreen;
    private final PlaylistFullscreenNextUpView banner;
    private final LinearLayout rows;
    /**
     * -1 means no current item; the index is kept so that a rebuilt row list can be highlighted
     * again.
     */
    private int currentIndex = -1;
    private AutoAdvanceViewModel viewModel;

    public PlaylistView(Context context) {
        super(context);
        setBackgroundColor(0xE0000000);
        setVisibility(GONE);
        LinearLayout column = Widgets.column(this);
        LinearLayout header = Widgets.row(column);
        heading = Widgets.text(header, "Playlist");
        exitFullscreen = Widgets.button(header, "Exit fullscreen", new PlaylistClickListener(this, 0));
        exitFullscreen.setVisibility(GONE);
        Widgets.button(header, "Close", new ClickDispatchListener(this, 1));
        banner = Widgets.add(column, new PlaylistFullscreenNextUpView(context));
        rows = Widgets.column(Widgets.add(column, new ScrollView(context)));
    }

    public static void highlightCurrentItem(PlaylistView view, Integer index) {
        // A null index becomes -1, which matches no row and clears every highlight. With index 2,
        // the third row gets 0x40FFFFFF, white at about 25 percent alpha, and the other rows go
        // transparent. An index beyond the current rows is still stored and takes effect when
        // setPlaylistItems next rebuilds them.
        view.currentIndex = index != null ? index : -1;
        for (int i = 0; i < view.rows.getChildCount(); i++) {
            view.rows.getChildAt(i).setBackgroundColor(i == view.currentIndex ? 0x40FFFFFF : 0);
        }
    }

    public static void setPlaylistVisible(PlaylistView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void onCloseClick(PlaylistView view, View clicked) {
        if (view.viewModel != null) {
            view.viewModel.setVisible(Boolean.FALSE);
            view.viewModel.stopCountdown();
        }
    }

    public static void setRelatedHeading(PlaylistView view, Boolean related) {
        view.heading.setText(Widgets.on(related) ? "Related" : "Playlist");
    }

    public static void onExitFullscreenClick(PlaylistView view, View clicked) {
        if (view.viewModel != null) {
            view.viewModel.exitFullscreen();
        }
    }

    public static void setPlaylistItems(PlaylistView view, List items) {
        view.rows.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = (FeedItem) items.get(i);
            MediaItemView row = Widgets.add(view.rows, new MediaItemView(view.getContext()));
            row.titleView.setText(item.title);
            TextView subtitle = row.findViewById(R.id.media_item_subtitle);
            subtitle.setText(item.description);
            // The subtitle shows only when the description is neither null nor empty.
            row.setSubtitleVisible(item.description != null && !item.description.isEmpty());
            Widgets.load(row.thumbnailView, item.image);
            // The lambda needs an effectively final copy of i; a tap selects the item at that
            // position in the given list.
            int index = i;
            row.setOnClickListener(v -> {
                if (view.viewModel != null) {
                    view.viewModel.selectItem(index);
                }
            });
        }
        // The rows were just recreated without a highlight, so the stored index is applied to them
        // again.
        highlightCurrentItem(view, view.currentIndex);
    }

    public static void showNextUpBanner(PlaylistView view, Boolean counting) {
        Widgets.show(view.banner, counting);
    }

    public static void showExitFullscreen(PlaylistView view, Boolean fullscreen) {
        Widgets.show(view.exitFullscreen, fullscreen);
    }

    public static void showHeading(PlaylistView view, Boolean shown) {
        Widgets.show(view.heading, shown);
    }

    public void bind(AutoAdvanceViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getOverlayItems(), new ViewObserverE(this, 4));
        binder.add(viewModel.getCurrentIndex(), new ViewObserverB(this, 2));
        binder.add(viewModel.getVisible(), new ViewObserverH(this, 4));
        binder.add(viewModel.getAutoAdvanceLiveData(), new ViewObserverA(this, 1));
        binder.add(viewModel.getFullscreen(), new ViewObserverG(this, 5));
        binder.add(viewModel.getAutoAdvanceEnabled(), new PlaylistObserver(this, 1));
        binder.add(viewModel.getVisible(), new ViewUpdateObserver(this, 3));
        // The banner shares this model and is unbound together with this view.
        banner.bind(viewModel);
    }

    public void unbind() {
        binder.clear();
        banner.unbind();
        viewModel = null;
    }
}
