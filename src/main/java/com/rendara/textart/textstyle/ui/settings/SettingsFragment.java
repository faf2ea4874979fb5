/*
 * Settings screen that turns two overlay views of TextService on and off and sets the default text
 * style. Each switch stores its state through PrefsUtil and sends TextService a show or hide
 * action. On API 23 and later, turning a switch on first needs overlay permission; if it is
 * missing, the system permission screen opens and onActivityResult checks again, then either
 * enables the feature or unchecks the switch. A chosen default style is saved and sent to the
 * service. onResume resyncs both switches and overlays from the stored preferences.
 */
package com.rendara.textart.textstyle.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BaseFragment;
import com.rendara.textart.textstyle.service.TextService;
import com.rendara.textart.textstyle.ui.defaultstyle.SelectDefaultActivity;
import com.rendara.textart.textstyle.ui.style.StyleItem;
import com.rendara.textart.textstyle.util.AdHelper;
import com.rendara.textart.textstyle.util.PrefsUtil;
import com.rendara.textart.textstyle.util.styles.HtmlTextStyler;

public class SettingsFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private SwitchCompat serviceSwitch;
    private SwitchCompat emojiSwitch;
    private TextView defaultStyleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        serviceSwitch = view.findViewById(R.id.scEnableService);
        serviceSwitch.setOnCheckedChangeListener(this);
        emojiSwitch = view.findViewById(R.id.scEnableEmojBoard);
        emojiSwitch.setOnCheckedChangeListener(this);

        defaultStyleText = view.findViewById(R.id.tvDefaultStyle);
        // The stored style is shown as is unless the stored parser is 4; then a sample word is
        // rendered with HtmlTextStyler, and the stored style must parse as an int or parseInt
        // throws.
        String defaultStyle = PrefsUtil.getDefaultStyle(getActivity());
        int defaultParser = PrefsUtil.getDefaultParser(getActivity());
        String defaultStyleSample = defaultStyle;
        if (defaultParser == 4) {
            defaultStyleSample = HtmlTextStyler.stylize("Cool", Integer.parseInt(defaultStyle)).toString();
        }
        defaultStyleText.setText(defaultStyleSample);

        view.findViewById(R.id.btnSelectDefault).setOnClickListener(this);
        view.findViewById(R.id.btnAccessibilitySettings).setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setChecked runs onCheckedChanged only when the state changes, so syncing from
        // preferences can also trigger the listener, for example its permission check when the
        // stored state is on and the switch was off.
        boolean serviceEnabled = PrefsUtil.isServiceEnabled(getActivity());
        if (serviceEnabled) {
            serviceSwitch.setChecked(true);
        } else {
            serviceSwitch.setChecked(false);
        }

        boolean emojiEnabled = PrefsUtil.isEmojBoardEnabled(getActivity());
        if (emojiEnabled) {
            emojiSwitch.setChecked(true);
        } else {
            emojiSwitch.setChecked(false);
        }

        // Sent on every resume, whether or not a switch changed, so TextService is given the
        // stored state each time the screen returns.
        toggleFloatingView(serviceEnabled);
        toggleEmojiView(emojiEnabled);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When permission is missing the switch stays checked but nothing is stored; the
        // preference is written only once onActivityResult confirms the permission.
        if (buttonView.getId() == R.id.scEnableService) {
            if (!isChecked) {
                PrefsUtil.setServiceEnabled(getActivity(), false);
                toggleFloatingView(false);
            } else {
                // check overlay permission first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(getActivity())) {
                        PrefsUtil.setServiceEnabled(getActivity(), true);
                        toggleFloatingView(true);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        // This request code links the result to the service switch in
                        // onActivityResult; 12347 does the same for the emoji switch.
                        startActivityForResult(intent, 12345);
                    }
                } else {
                    // Below API 23 the feature is enabled with no check, since canDrawOverlays is
                    // not available there.
                    PrefsUtil.setServiceEnabled(getActivity(), true);
                    toggleFloatingView(true);
                }
            }
        } else if (buttonView.getId() == R.id.scEnableEmojBoard) {
            if (!isChecked) {
                PrefsUtil.setEmojBoardEnabled(getActivity(), false);
                toggleEmojiView(false);
            } else {
                // check overlay permission first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(getActivity())) {
                        PrefsUtil.setEmojBoardEnabled(getActivity(), true);
                        toggleEmojiView(true);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        startActivityForResult(intent, 12347);
                    }
                } else {
                    PrefsUtil.setEmojBoardEnabled(getActivity(), true);
                    toggleEmojiView(true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 12345 is the service switch, 12346 the default style picker, 12347 the
        // emoji switch.
        if (requestCode == 12345) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    PrefsUtil.setServiceEnabled(getActivity(), true);
                    toggleFloatingView(true);
                } else {
                    // Unchecking fires onCheckedChanged with false, which stores the service as
                    // disabled and sends the hide action.
                    serviceSwitch.setChecked(false);
                }
            } else {
                PrefsUtil.setServiceEnabled(getActivity(), true);
                toggleFloatingView(true);
            }
        } else if (requestCode == 12346) {
            // A null result intent leaves the default style unchanged.
            if (data != null) {
                StyleItem style = (StyleItem) data.getSerializableExtra("style");
                applyDefaultStyle(style);
            }
        } else if (requestCode == 12347) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    PrefsUtil.setEmojBoardEnabled(getActivity(), true);
                    toggleEmojiView(true);
                } else {
                    // As with the service switch, unchecking runs the listener's disable branch.
                    emojiSwitch.setChecked(false);
                }
            } else {
                PrefsUtil.setEmojBoardEnabled(getActivity(), true);
                toggleEmojiView(true);
            }
        }
    }

    private void toggleFloatingView(boolean enable) {
        Intent intent = new Intent(getActivity(), TextService.class);
        if (enable) {
            intent.setAction("show_floating_view");
        } else {
            intent.setAction("hide_floating_view");
        }

        // startService delivers the action to TextService and starts the service if it is not
        // already running.
        getActivity().startService(intent);
    }

    private void toggleEmojiView(boolean enable) {
        Intent intent = new Intent(getActivity(), TextService.class);
        if (enable) {
            intent.setAction("show_emoj_view");
        } else {
            intent.setAction("hide_emoj_view");
        }

        getActivity().startService(intent);
    }

    private void applyDefaultStyle(StyleItem style) {
        // A null style, as from an intent without a style extra, is ignored.
        if (style != null) {
            PrefsUtil.saveDefaultStyle(getActivity(), style);
            defaultStyleText.setText(style.text);

            Intent intent = new Intent(getActivity(), TextService.class);
            intent.setAction("update_default_style");
            // The service gets the style's label and kind as default_style and default_parser, the
            // same pair onCreateView reads back from preferences.
            intent.putExtra("default_style", style.label);
            intent.putExtra("default_parser", style.kind);

            getActivity().startService(intent);
        }
    }

    private void openAccessibilitySettings() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // ActivityNotFoundException is caught, so a device with no accessibility settings screen
        // just prints the trace instead of crashing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSelectDefault) {
            Intent selectIntent = new Intent(getActivity(), SelectDefaultActivity.class);
            startActivityForResult(selectIntent, 12346);
            // Called right after starting the picker so that its entry uses these animations.
            getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.fade_out);
            AdHelper.showAdIfDue(getActivity());
        } else if (v.getId() == R.id.btnAccessibilitySettings) {
            openAccessibilitySettings();
            AdHelper.showAdIfDue(getActivity());
        }
    }
}
