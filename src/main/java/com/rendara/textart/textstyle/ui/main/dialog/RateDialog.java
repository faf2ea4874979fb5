/*
 * Asks the user to rate the app and, on confirm, opens the store page for the running package.
 */
package com.rendara.textart.textstyle.ui.main.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.util.PrefsUtil;

public class RateDialog extends BaseDialog {
    public RateDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent() {
        titleText.setText(getContext().getString(R.string.text_rate_dialog_title));
        contentText.setText(getContext().getString(R.string.text_rate_dialog_message));

        confirmButton.setText(getContext().getString(R.string.text_rate_dialog_rate));
        cancelButton.setText(getContext().getString(R.string.text_rate_dialog_later));
    }

    @Override
    protected void onConfirm() {
        dismissWithAnimation();
        // Only the rate button stores the don't-show-again flag as true. Later leaves the flag as
        // it was, for example as set by the checkbox in LikeDialog.
        PrefsUtil.setDialogDonotShowAgain(getContext(), true);
        openStorePage();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCancel() {
        dismissWithAnimation();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Builds the store link from getContext().getPackageName(), so it targets the installed
     * package itself. It tries the market: scheme first and falls back to the http details page
     * when no app handles it, using the same task flags as the presenter's openMarket.
     */
    public void openStorePage() {
        Uri marketUri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            getContext().startActivity(marketIntent);
        } catch (ActivityNotFoundException anf) {
            getContext().startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }
}
