/*
 * Row view for one media entry: it inflates its layout, looks up the title, subtitle, thumbnail
 * and duration views, and pads itself evenly from a dimension resource. Title and thumbnail are
 * public for callers to fill, while duration and subtitle go through setters.
 */
package app.ui;

import format.TimeFormatter;
import player.state.R;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MediaItemView extends RelativeLayout {
    public TextView titleView;
    private TextView subtitleView;
    public ImageView thumbnailView;
    private TextView durationView;

    public MediaItemView(Context context) {
        super(context, null, 0);
        RelativeLayout.inflate(context, R.layout.media_item_view, this);
        this.titleView = (TextView)this.findViewById(R.id.media_item_title);
        this.subtitleView = (TextView)this.findViewById(R.id.media_item_subtitle);
        this.thumbnailView = (ImageView)this.findViewById(R.id.media_item_thumbnail);
        this.durationView = (TextView)this.findViewById(R.id.media_item_duration);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.media_item_padding);
        this.setPadding(padding, padding, padding, padding);
    }

    public void setDuration(int duration) {
        int value;
        // Zero clears and hides the badge; otherwise value first holds a live flag and is then
        // reused for the chosen background drawable id.
        if (duration != 0) {
            // A negative duration marks a live stream.
            value = (double)duration <= -1.0 ? 1 : 0;
            // For example, -5 shows "Live" on the live background, while 95 shows TimeFormatter's
            // text for 95.0 on the duration background.
            this.durationView.setText(value != 0 ? "Live" : TimeFormatter.format((double)duration));
            value = value != 0 ? R.drawable.media_item_live_background : R.drawable.media_item_duration_background;
            this.durationView.setBackgroundResource(value);
            this.durationView.setVisibility(VISIBLE);
            return;
        }
        this.durationView.setText("");
        this.durationView.setVisibility(GONE);
    }

    public void setSubtitleVisible(boolean visible) {
        this.subtitleView.setVisibility(visible ? VISIBLE : GONE);
    }
}
