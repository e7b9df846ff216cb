package app.ui;

import format.TimeFormatter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MediaItemView extends RelativeLayout {
    public TextView titleView;
    private TextView subtitleView;
    public ImageView thumbnailView;
    private TextView durationView;

    /**
     * Child lookups work only after inflate has attached the layout to this view.
     */
    public MediaItemView(Context context) {
        super(context, null, 0);
        RelativeLayout.inflate(context, 2131558440, this);
        this.titleView = (TextView)this.findViewById(2131362326);
        this.subtitleView = (TextView)this.findViewById(2131362313);
        this.thumbnailView = (ImageView)this.findViewById(2131362320);
        this.durationView = (TextView)this.findViewById(2131362308);
        int padding = this.getResources().getDimensionPixelSize(2131165438);
        this.setPadding(padding, padding, padding, padding);
    }

    /**
     * Zero clears the badge and makes it GONE. Any other value shows it as "Live" or as a
     * formatted time, each with its own background. Example: 90 is formatted as 90.0.
     */
    public void setDuration(int duration) {
        TextView textView;
        int value;
        CharSequence charSequence;
        if (duration != 0) {
            // A negative duration marks a live stream.
            value = (double)duration <= -1.0 ? 1 : 0;
            TextView textView2 = this.durationView;
            charSequence = value != 0 ? "Live" : TimeFormatter.format((double)duration);
            textView2.setText(charSequence);
            textView = this.durationView;
            value = value != 0 ? 2131230825 : 2131230824;
            textView.setBackgroundResource(value);
            this.durationView.setVisibility(0);
            return;
        }
        this.durationView.setText("");
        textView = this.durationView;
        value = 8;
        textView.setVisibility(value);
    }

    /**
     * Hidden means GONE, so the subtitle frees its layout space.
     */
    public void setSubtitleVisible(boolean visible) {
        TextView textView = this.subtitleView;
        int visibility = visible ? 0 : 8;
        textView.setVisibility(visibility);
    }
}
