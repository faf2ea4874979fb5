/*
 * Asks the user to send feedback. On confirm, it opens an email composer with a fixed subject
 * through a chooser limited to mailto handlers.
 */
package com.rendara.textart.textstyle.ui.main.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.novateam.textart.textstyle.R;

public class FeedbackDialog extends BaseDialog {
    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent() {
        titleText.setText(getContext().getString(R.string.text_feedback_dialog_title));
        contentText.setText(getContext().getString(R.string.text_feedback_dialog_message));

        confirmButton.setText(getContext().getString(R.string.text_feedback_dialog_feedback));
        cancelButton.setText(getContext().getString(R.string.text_feedback_dialog_later));
    }

    @Override
    protected void onConfirm() {
        // The hide animation starts first and then the composer opens. The listener's onConfirm
        // still runs if no email app was found, because the exception is caught and only reported
        // by a toast.
        dismissWithAnimation();
        try {
            String uriText = "mailto:feedback@textstyle.example" +
                    "?subject=" + Uri.encode("Text Style");
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse(uriText));
            getContext().startActivity(Intent.createChooser(sendIntent, "Send email"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No email application found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCancel() {
        // Later only closes the dialog and reports onCancel, and nothing is stored.
        dismissWithAnimation();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
