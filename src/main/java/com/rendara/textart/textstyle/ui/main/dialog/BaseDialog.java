/*
 * Base for modal dialogs that animate in and out around a shared layout with a title, a message,
 * two buttons and a "do not show" checkbox. Subclasses fill in the text in setupContent and react
 * to the two buttons in onConfirm and onCancel. Closing goes through a hide animation: cancel or
 * dismissWithAnimation records which kind of close was asked for and starts the animation. The
 * animation's end listener then performs the real cancel or dismiss on Dialog.
 */
package com.rendara.textart.textstyle.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected TextView titleText;
    protected TextView contentText;
    protected Button confirmButton;
    protected Button cancelButton;
    protected CheckBox doNotShowCheckBox;

    protected DialogListener listener;

    protected View contentView;
    /**
     * Set by startHideAnimation and read when the hide animation ends. It chooses between
     * Dialog.cancel, which also fires any cancel listener, and plain dismiss.
     */
    protected boolean cancelled;
    protected AnimationSet showAnimation;
    protected AnimationSet hideAnimation;

    public BaseDialog(Context context) {
        super(context, R.style.alert_dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Both animation resources must be set-type animations, because the loaded Animation is
        // cast to AnimationSet.
        showAnimation = (AnimationSet) AnimationUtils.loadAnimation(
                getContext(), R.anim.modal_in);
        hideAnimation = (AnimationSet) AnimationUtils.loadAnimation(
                getContext(), R.anim.modal_out);

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                    // The content is hidden first, and the close is posted so it runs after the
                    // current animation callback returns rather than inside it.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelled) {
                                // Calls Dialog's own cancel rather than the overridden one, which
                                // would only start the hide animation again.
                                BaseDialog.super.cancel();
                            } else {
                                BaseDialog.super.dismiss();
                            }
                        }
                    });
                } else {
                    if (cancelled) {
                        BaseDialog.super.cancel();
                    } else {
                        BaseDialog.super.dismiss();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_dialog);
        try {
            // If this lookup throws, contentView stays null, and both the show and the hide
            // animations are skipped.
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        contentText = (TextView) findViewById(R
                .id.content_text);
        titleText = (TextView) findViewById(R
                .id.title_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doNotShowCheckBox = (CheckBox) findViewById(R.id.cbDoNotShow);

        // Runs last, after every view field is assigned, because subclasses set text and listeners
        // on these fields.
        setupContent();
    }

    @Override
    protected void onStart() {
        if (contentView != null) {
            contentView.startAnimation(showAnimation);
        }
        super.onStart();
    }

    @Override
    public void cancel() {
        startHideAnimation(true);
    }

    protected void dismissWithAnimation() {
        startHideAnimation(false);
    }

    private void startHideAnimation(boolean willCancel) {
        this.cancelled = willCancel;
        if (contentView != null) {
            contentView.startAnimation(hideAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            onConfirm();
        } else if (v.getId() == R.id.cancel_button) {
            onCancel();
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        // Back calls the inherited dismiss, which is not overridden here, so the dialog closes
        // without the hide animation and without notifying the listener.
        dismiss();
    }

    protected abstract void setupContent();

    protected abstract void onConfirm();

    protected abstract void onCancel();

    /**
     * Receives the outcome of the dialog chain. Each subclass decides when, or whether, to call
     * it.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
