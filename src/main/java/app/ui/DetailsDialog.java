/*
 * Dialog that shows a message formatted with the controller's current name and, on confirm, calls
 * the controller's confirm and closes itself. The view model it holds is released when the dialog
 * is detached from its window.
 */
package app.ui;

import player.state.PlayerViewModel;
import player.state.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class DetailsDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    private PlayerViewModel viewModel;

    /**
     * Static handler for the confirm button; it reads viewModel, so it has to run while the dialog
     * is still attached.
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
        this.setContentView(R.layout.details_dialog);
        this.findViewById(R.id.details_dialog_confirm).setOnClickListener(new DialogConfirmClickListener(this, 2));
        this.findViewById(R.id.details_dialog_cancel).setOnClickListener(new DialogCancelClickListener(this, 3));
        TextView textView = (TextView) this.findViewById(R.id.details_dialog_message);
        String fallbackName = this.getContext().getResources().getString(R.string.details_dialog_default_name);
        String messageFormat = this.getContext().getResources().getString(R.string.details_dialog_message_format);
        // The name is read once, at creation; a null name uses the default-name string, so the
        // format argument is never null.
        String name = (String) this.viewModel.controller.nameData().getValue();
        textView.setText(String.format(messageFormat, name != null ? name : fallbackName));
        Window window = this.getWindow();
        // getWindow may return null, so the transparent background is set only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.viewModel = null;
    }
}
