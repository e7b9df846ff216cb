package app.ui;

import player.state.PlayerViewModel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class DetailsDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    private PlayerViewModel viewModel;

    /**
     * Needs viewModel, which onDetachedFromWindow sets to null, so this works only while the
     * dialog is attached.
     */
    public static void onConfirmClick(DetailsDialog detailsDialog, View view) {
        detailsDialog.viewModel.controller.confirm();
        detailsDialog.dismiss();
    }

    public DetailsDialog(Context context, PlayerViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558434);
        this.findViewById(2131361914).setOnClickListener(new com.jwplayer.ui.views.k_2(this, 2));
        this.findViewById(2131361913).setOnClickListener(new com.jwplayer.ui.views.h_2(this, 3));
        TextView textView = (TextView) this.findViewById(2131361916);
        String fallbackName = this.getContext().getResources().getString(2131886239);
        String messageFormat = this.getContext().getResources().getString(2131886241);
        // When the stored name is null, the fallback string fills the message format instead.
        String name = (String) this.viewModel.controller.nameData().getValue();
        textView.setText(String.format(messageFormat, name != null ? name : fallbackName));
        Window window = this.getWindow();
        // getWindow may return null; color 0 is fully transparent.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the view model reference once detached.
        this.viewModel = null;
    }
}
