/*
 * Handles the main screen's events and turns them into view calls, saved templates or outgoing
 * intents. Drawer menu items open store pages, a share chooser, an email composer or a web page.
 * Tab selections are routed by each tab's integer tag to a style page, and header and toolbar
 * button clicks are passed back to the view. Text sharing and copying go through ShareHelper, and
 * saving goes through TemplateRepository. The view given to the constructor is checked for null
 * before use, and each private helper takes a Context instead of reading the view itself.
 */
package com.rendara.textart.textstyle.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.repository.TemplateRepository;
import com.rendara.textart.textstyle.db.model.Template;
import com.rendara.textart.textstyle.ui.settings.SettingsActivity;
import com.rendara.textart.textstyle.util.ShareHelper;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenterContract {
    MainPresenter(MainContract.MainView view) {
        this.view = view;
    }

    @Override
    public void saveTemplate(String content) {
        // Null or empty text saves nothing and shows no toast. Otherwise a new Template carrying
        // only the content is inserted, and "Saved" is shown right after the insert call without
        // depending on any result from it.
        if (!TextUtils.isEmpty(content) && view != null) {
            Template template = new Template();
            template.content = content;
            TemplateRepository.getInstance(view.getAppContext()).insertTemplate(template);
            Toast.makeText(view.getAppContext(), "Saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openSettings() {
        if (view != null) {
            view.hideKeyboard();
            Intent intent = new Intent(view.getAppContext(), SettingsActivity.class);
            view.getAppContext().startActivity(intent);
        }
    }

    @Override
    public void shareText(String content) {
        if (view != null && !TextUtils.isEmpty(content)) {
            // Null or empty content is dropped.
            ShareHelper.handleAction(view.getAppContext(), content, ShareHelper.SHARE);
        }
    }

    @Override
    public void copyText(String content) {
        if (view != null && !TextUtils.isEmpty(content)) {
            // Follows the same null and empty rule as shareText, but tells ShareHelper to COPY
            // instead of SHARE.
            ShareHelper.handleAction(view.getAppContext(), content, ShareHelper.COPY);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each handled item closes the drawer first and then hands the view's context to a helper.
        // Unknown ids fall through, and the method returns true in every case, so every selection
        // is reported as handled.
        switch (item.getItemId()) {
            case R.id.mnuGetPro:
                if (view != null) {
                    view.closeDrawer();
                    openProVersion(view.getAppContext());
                }
                break;
            case R.id.mnuRate:
                if (view != null) {
                    view.closeDrawer();
                    rateApp(view.getAppContext());
                }
                break;
            case R.id.mnuShare:
                if (view != null) {
                    view.closeDrawer();
                    shareApp(view.getAppContext());
                }
                break;
            case R.id.mnuContactUs:
                if (view != null) {
                    view.closeDrawer();
                    contactUs(view.getAppContext());
                }
                break;
            case R.id.mnuPrivacy:
                if (view != null) {
                    view.closeDrawer();
                    openPrivacyPolicy(view.getAppContext());
                }
                break;
        }

        return true;
    }

    /**
     * Rating and the pro upgrade both reuse openMarket and differ only in the package id they
     * pass.
     */
    private void rateApp(Context context) {
        openMarket(context, "com.novateam.textart.textstyle");
    }

    private void shareApp(Context context) {
        // Shares a store link built from the running package name, so the link follows whatever
        // package this build is installed as. If no chooser target exists, the exception is only
        // logged.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Text Style");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google" +
                ".com/store/apps/details?id=" + context.getPackageName());
        try {
            context.startActivity(Intent.createChooser(sendIntent, "Share with friends"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void contactUs(Context context) {
        try {
            // A mailto URI with ACTION_SENDTO limits the chooser to email apps. Uri.encode turns
            // the space in the subject into %20 so it survives Uri.parse.
            String uriText = "mailto:feedback@textstyle.example" +
                    "?subject=" + Uri.encode("Text Style");
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse(uriText));
            context.startActivity(Intent.createChooser(sendIntent, "Send email"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No email application found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://privacy-policy.example/privacy")));
    }

    private void openProVersion(Context context) {
        openMarket(context, "com.novateam.textart.textstyle.pro");
    }

    private void openMarket(Context context, String packageName) {
        Uri marketUri = Uri.parse("market://details?id=" + packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anf) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // Maps the tab tag to the matching style page of the view.
    private void selectTab(int position) {
        if (view != null) {
            // Handled tags are 0 to 6 and 10 to 13. Any other tag, such as 7, opens nothing but
            // still reaches the keyboard hiding below.
            switch (position) {
                case 0: {
                    view.openGrace();
                    break;
                }
                case 1: {
                    view.openStyle();
                    break;
                }
                case 2: {
                    view.openDecorate();
                    break;
                }
                case 3: {
                    view.openSmile();
                    break;
                }
                case 4: {
                    view.openAnimal();
                    break;
                }
                case 5: {
                    view.openFood();
                    break;
                }
                case 6: {
                    view.openTemplate();
                    break;
                }
                case 10: {
                    view.openShape();
                    break;
                }
                case 11: {
                    view.openEmoji();
                    break;
                }
                case 12: {
                    view.openFace();
                    break;
                }
                case 13: {
                    view.openRecent();
                    break;
                }
                default: {
                    break;
                }
            }
            view.hideKeyboard();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag must be a boxed Integer: a null tag fails unboxing with NullPointerException,
        // and any other type fails with ClassCastException.
        int position = (int) tab.getTag();
        selectTab(position);

        if (view != null) {
            // Runs after selectTab, so the view updates its title once the new page has been
            // opened.
            view.updateTitle();
        }
    }

    /**
     * Unselect and reselect need no action, so reselecting the current tab does not reopen its
     * page.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        // The header image opens the rating page, and the other buttons only forward to the view's
        // no-argument methods. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.iv_header:
                if (view != null) {
                    rateApp(view.getAppContext());
                }
                break;
            case R.id.btnCopy:
                if (this.view != null) {
                    this.view.copyText();
                }
                break;

            case R.id.btnUndo:
                if (this.view != null) {
                    this.view.undo();
                }
                break;

            case R.id.btnRedo:
                if (this.view != null) {
                    this.view.redo();
                }
                break;

            case R.id.btnClear:
                if (this.view != null) {
                    this.view.clearText();
                }
                break;

            case R.id.btnShare:
                if (this.view != null) {
                    this.view.shareText();
                }
                break;
        }
    }
}
