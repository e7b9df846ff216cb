/*
 * Builds a settings panel with a header (Back button, title and rate summary) above a list of
 * submenu buttons and a frame holding four submenu pages, of which at most one is shown at a time.
 * bind registers each page under its model's MenuId with a display name, binds the four submenus
 * and attaches the menu-state and fullscreen sources; unbind reverses all of it. The static
 * methods are the entry points for those observers and for clicks, and they read the two
 * registration maps to decide which page, title and buttons to show.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.CenterClickListener;
import app.ui.MenuOverlayObserver;
import app.ui.MenuStateObserver;
import player.state.AudioViewModel;
import player.state.CaptionsViewModel;
import player.state.MenuStateViewModel;
import player.state.PlaybackRateViewModel;
import player.state.PlaybackViewModel;
import player.state.QualityViewModel;
import player.state.R;
import player.state.ViewObserverE;
import player.state.ViewObserverF;
import player.state.ViewObserverG;
import player.state.ViewObserverH;
import ui.MenuId;

/**
 * The settings menu: a list of the available submenus and, in its place, the open submenu page.
 * The fullscreen observer needs the menu to be attached to its parent before it is bound.
 */
public class MenuView extends LinearLayout {
    private final Binder binder = new Binder();
    private final TextView title;
    private final TextView summary;
    private final LinearLayout list;
    private final FrameLayout pages;
    private final CaptionsSubmenuView captions;
    private final QualitySubmenuView quality;
    private final AudiotracksSubmenuView audio;
    private final PlaybackRatesSubmenuView rates;
    /**
     * Both maps are keyed by MenuId and filled only by page during bind. Their insertion order
     * (captions, quality, audio, rates) sets the order of the list buttons, and they are empty
     * before bind and after unbind.
     */
    private final Map<Object, View> pageViews = new LinkedHashMap<>();
    private final Map<Object, String> titles = new LinkedHashMap<>();
    private MenuStateViewModel viewModel;

    public MenuView(Context context) {
        super(context);
        setId(generateViewId());
        setOrientation(VERTICAL);
        setBackgroundColor(0xFF202020);
        setVisibility(GONE);
        LinearLayout header = Widgets.row(this);
        Widgets.button(header, "Back", new CenterClickListener(this, 1));
        title = Widgets.text(header, "Settings");
        title.setId(R.id.menu_title);
        summary = Widgets.text(header, "");
        summary.setId(R.id.option_content);
        ConstraintLayout extra = Widgets.add(this, new ConstraintLayout(context, null, 0));
        extra.setId(R.id.menu_extra_settings);
        list = Widgets.column(extra);
        list.setId(R.id.menu_settings_list);
        pages = Widgets.add(extra, new FrameLayout(context));
        pages.setId(R.id.settings_container);
        // The list is shown first; the page frame appears only once showSubmenu receives an option
        // that is registered in titles.
        pages.setVisibility(GONE);
        captions = Widgets.add(pages, new CaptionsSubmenuView(context, null));
        quality = Widgets.add(pages, new QualitySubmenuView(context, null));
        audio = Widgets.add(pages, new AudiotracksSubmenuView(context, null));
        rates = Widgets.add(pages, new PlaybackRatesSubmenuView(context, null));
    }

    public static void setMenuVisible(MenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void showTopLevelMenu(MenuView view, Boolean topLevel) {
        if (Widgets.on(topLevel)) {
            showSubmenu(view, null);
        }
    }

    public static void showSubmenu(MenuView view, MenuId option) {
        // A null or unregistered option has no title, and that is how the top level is chosen: the
        // title falls back to Settings, the list shows and every page is hidden. For a registered
        // quality option the title becomes Quality, the list hides and only the quality page stays
        // visible.
        String name = view.titles.get(option);
        view.title.setText(name != null ? name : "Settings");
        view.list.setVisibility(name != null ? GONE : VISIBLE);
        view.pages.setVisibility(name != null ? VISIBLE : GONE);
        for (Map.Entry<Object, View> page : view.pageViews.entrySet()) {
            page.getValue().setVisibility(page.getKey().equals(option) ? VISIBLE : GONE);
        }
    }

    public static void setMenuOptions(MenuView view, HashMap options) {
        view.list.removeAllViews();
        if (options == null) {
            return;
        }
        for (Map.Entry<Object, String> entry : view.titles.entrySet()) {
            MenuId option = (MenuId) entry.getKey();
            // Only an exact Boolean.TRUE adds a button; false, null or a non-Boolean value leaves
            // the option out.
            if (Boolean.TRUE.equals(options.get(option))) {
                Widgets.button(view.list, entry.getValue(), v -> {
                    if (view.viewModel != null) {
                        view.viewModel.setSubmenuState(option);
                        view.viewModel.setMenuVisibleState(false);
                    }
                });
            }
        }
    }

    public static void setRateSummary(MenuView view, String rate) {
        // For example, "1.5" becomes "Speed 1.5x", while null or an empty string clears the
        // summary.
        view.summary.setText(rate == null || rate.isEmpty() ? "" : "Speed " + rate + "x");
    }

    public static void onBackClick(MenuView view, View clicked) {
        if (view.viewModel == null) {
            return;
        }
        // The page frame's visibility tells a submenu from the top level: from a submenu, Back
        // clears the submenu state, and only from the top level does it set the menu's visibility
        // to false.
        if (view.pages.getVisibility() == VISIBLE) {
            view.viewModel.setSubmenuState(null);
        } else {
            view.viewModel.setVisibility(Boolean.FALSE);
        }
    }

    public void bind(MenuStateViewModel viewModel, PlaybackViewModel playback, CaptionsViewModel captionsModel,
            QualityViewModel qualityModel, AudioViewModel audioModel, PlaybackRateViewModel ratesModel) {
        unbind();
        this.viewModel = viewModel;
        // unbind has already cleared the maps, so pages from an earlier bind never linger, and the
        // maps are filled before any observer is added.
        page(captionsModel.getOption(), captions, "Captions");
        page(qualityModel.getOption(), quality, "Quality");
        page(audioModel.getOption(), audio, "Audio");
        page(ratesModel.getOption(), rates, "Playback speed");
        captions.bind(captionsModel);
        quality.bind(qualityModel);
        audio.bind(audioModel);
        rates.bind(ratesModel);
        binder.add(viewModel.getVisibility(), new MenuOverlayObserver(this, 1));
        binder.add(viewModel.getMenuVisibleState(), new ViewObserverF(this, 3));
        binder.add(viewModel.getSubmenuState(), new ViewObserverG(this, 4));
        binder.add(viewModel.getTrackOptions(), new ViewObserverE(this, 3));
        binder.add(viewModel.getPlaybackRateSelection(), new MenuStateObserver(this, 2));
        binder.add(playback.getFullscreenData(), new ViewObserverH(this, 3));
    }

    public void unbind() {
        binder.clear();
        captions.unbind();
        quality.unbind();
        audio.unbind();
        rates.unbind();
        pageViews.clear();
        titles.clear();
        viewModel = null;
    }

    private void page(MenuId option, View view, String name) {
        pageViews.put(option, view);
        titles.put(option, name);
    }
}
