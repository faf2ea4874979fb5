/*
 * First step of a rating prompt: a yes answer opens RateDialog and a no answer opens
 * FeedbackDialog. Each follow-up dialog gets this dialog's listener, so only the follow-up dialog
 * reports to it.
 */
package com.rendara.textart.textstyle.ui.main.dialog;

import android.content.Context;
import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.util.PrefsUtil;

public class LikeDialog extends BaseDialog {
    public LikeDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent() {
        contentText.setText(getContext().getString(R.string.text_like_dialog_message));
        titleText.setText(getContext().getString(R.string.text_like_dialog_title));

        confirmButton.setText(getContext().getString(R.string.text_like_dialog_like));
        cancelButton.setText(getContext().getString(R.string.text_like_dialog_not_really));

        doNotShowCheckBox.setVisibility(View.VISIBLE);
        // Each toggle writes the preference at once, so unchecking after checking stores false
        // again.
        doNotShowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                PrefsUtil.setDialogDonotShowAgain(
                getContext(), isChecked));
    }

    @Override
    protected void onConfirm() {
        dismissWithAnimation();
        BaseDialog dialog = new RateDialog(getContext());
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    protected void onCancel() {
        dismissWithAnimation();
        BaseDialog dialog = new FeedbackDialog(getContext());
        dialog.setListener(listener);
        dialog.show();
    }
}
