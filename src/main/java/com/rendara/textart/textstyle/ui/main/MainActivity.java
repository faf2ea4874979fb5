/*
 * Hosts the text editor, category tabs and navigation drawer, and sends tab, drawer and button
 * events to MainPresenter. The presenter was given this activity as its MainView, with methods
 * such as openGrace, undo and copyText. Each edit passes through afterTextChanged, which records
 * it in MainViewModel's undo history and schedules UpdateTextRunnable to copy the text into the
 * style and grace fragments when they are added. Fragments are shown under string tags, and
 * openStyle and openGrace must use the tags the runnable looks up. A launch for
 * ACTION_PROCESS_TEXT fills the editor, and its Apply item returns the edited text.
 */
package com.rendara.textart.textstyle.ui.main;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.ContextActivity;
import com.rendara.textart.textstyle.ui.character.CharacterFragment;
import com.rendara.textart.textstyle.ui.decorate.DecorateFragment;
import com.rendara.textart.textstyle.ui.emoji.EmojiFragment;
import com.rendara.textart.textstyle.ui.face.FaceFragment;
import com.rendara.textart.textstyle.ui.grace.GraceFragment;
import com.rendara.textart.textstyle.ui.main.dialog.BaseDialog;
import com.rendara.textart.textstyle.ui.main.dialog.LikeDialog;
import com.rendara.textart.textstyle.ui.recent.RecentFragment;
import com.rendara.textart.textstyle.ui.shape.ShapeFragment;
import com.rendara.textart.textstyle.ui.style.StyleFragment;
import com.rendara.textart.textstyle.ui.template.TemplateFragment;
import com.rendara.textart.textstyle.util.AdHelper;
import com.rendara.textart.textstyle.util.DebugLog;
import com.rendara.textart.textstyle.util.PrefsUtil;
import com.rendara.textart.textstyle.util.Util;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.banner3d.Banner3D;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.ref.WeakReference;

public class MainActivity extends ContextActivity implements TextWatcher,
        MainContract.MainView {

    /**
     * Static and holding the activity weakly, so a refresh still queued on the handler does not
     * keep a finished activity reachable.
     */
    static class UpdateTextRunnable implements Runnable {
        WeakReference<Activity> activityRef;

        UpdateTextRunnable(Activity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {

            if (activityRef.get() != null) {
                MainActivity activity = (MainActivity) activityRef.get();

                //update style
                Fragment mFragment = activity.getSupportFragmentManager().findFragmentByTag("beauty");
                // "beauty" is the tag openStyle uses; the fragment is updated only while added,
                // and the cast relies on that tag holding a StyleFragment.
                if (mFragment != null && mFragment.isAdded()) {
                    ((StyleFragment) mFragment)
                            .setOriginalText(activity.editText.getText().toString());
                }

                //update grace
                mFragment = activity.getSupportFragmentManager().findFragmentByTag("grace");
                // Same pattern for the "grace" tag from openGrace, feeding
                // GraceFragment.setSourceText.
                if (mFragment != null && mFragment.isAdded()) {
                    ((GraceFragment) mFragment)
                            .setSourceText(activity.editText.getText().toString());
                }
            }
        }
    }

    /**
     * Set only in onCreate and read by onCreateOptionsMenu to show the Apply item.
     */
    private boolean fromProcessText;

    private EditText editText;
    private MainViewModel viewModel;
    private MainContract.MainPresenterContract presenter;
    private Handler handler;
    /**
     * A single runnable instance, so removeCallbacks in afterTextChanged and onDestroy cancels
     * whichever refresh is still pending.
     */
    private Runnable refreshTask;

    private LikeDialog exitDialog;
    /**
     * Either answer finishes the activity; this dialog is opened only from onBackPressed.
     */
    private BaseDialog.DialogListener exitListener = new BaseDialog.DialogListener() {
        @Override
        public void onConfirm() {
            MainActivity.this.finish();
        }

        @Override
        public void onCancel() {
            MainActivity.this.finish();
        }
    };
    /**
     * Zero at start, so the first back press on the double-press path only shows the toast.
     */
    private long lastBackTime;
    private Toast exitToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The ad SDK is set up only when ads are enabled; the banner block at the end of onCreate
        // checks the same flag.
        if (!AdHelper.isAdDisabled()) {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
            StartAppAd.disableSplash();
        }
        setContentView(R.layout.activity_main);

        // Scoped to this activity through ViewModelProviders, so the undo history survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        presenter = new MainPresenter(this);
        handler = new Handler();
        // handler and refreshTask must exist before the text listener is added below, because
        // afterTextChanged uses both.
        refreshTask = new UpdateTextRunnable(this);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keep the toolbar hamburger icon
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toggle links the toolbar icon to the drawer, and syncState matches the icon to
            // the drawer's current state.
            ActionBarDrawerToggle drawerBtn = new ActionBarDrawerToggle(
                    this, drawer, toolbar,
                    R.string.open, R.string.close);
            drawerBtn.setDrawerIndicatorEnabled(true);
            drawer.addDrawerListener(drawerBtn);
            drawerBtn.syncState();
        }

        // each tab carries an Integer tag
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tags do not follow tab positions: the first tab carries 13, and the grace tab, fifth
        // from the start, carries 0.
        final TabLayout.Tab recent = tabLayout.newTab().setText(R.string.recent).setTag(13);
        tabLayout.addTab(recent);

        final TabLayout.Tab face = tabLayout.newTab().setText(R.string.face).setTag(12);
        tabLayout.addTab(face);

        final TabLayout.Tab emoji = tabLayout.newTab().setText(R.string.emoji).setTag(11);
        tabLayout.addTab(emoji);

        final TabLayout.Tab shape = tabLayout.newTab().setText(R.string.shape).setTag(10);
        tabLayout.addTab(shape);

        final TabLayout.Tab grace = tabLayout.newTab().setText(R.string.grace).setTag(0);
        tabLayout.addTab(grace);

        final TabLayout.Tab beauty = tabLayout.newTab().setText(R.string.style).setTag(1);
        tabLayout.addTab(beauty);

        final TabLayout.Tab decorate = tabLayout.newTab().setText(R.string.decorate).setTag(2);
        tabLayout.addTab(decorate);

        final TabLayout.Tab smile = tabLayout.newTab().setText(R.string.smile).setTag(3);
        tabLayout.addTab(smile);

        final TabLayout.Tab animal = tabLayout.newTab().setText(R.string.animal).setTag(4);
        tabLayout.addTab(animal);

        final TabLayout.Tab food = tabLayout.newTab().setText(R.string.food).setTag(5);
        tabLayout.addTab(food);

        final TabLayout.Tab template = tabLayout.newTab().setText(R.string.template).setTag(6);
        tabLayout.addTab(template);
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // never reaches the presenter; the recent list is shown directly below instead.
        tabLayout.addOnTabSelectedListener(presenter);

        editText = (EditText) findViewById(R.id.etOriginalText);
        // Added after viewModel and handler are set; from here on, every setText in this class,
        // including the one below, runs afterTextChanged.
        editText.addTextChangedListener(this);

        //setup navigation drawer
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The presenter also handles the header image and the editor buttons below.
        navigationView.setNavigationItemSelectedListener(presenter);
        // A header without these views is caught here, and the rest of onCreate still runs.
        try {
            ((TextView) navigationView.getHeaderView(0)
                    .findViewById(R.id.tvVersion))
                    .setText(TextUtils.concat("version ", "1.0.8-standard"));
            navigationView.getHeaderView(0)
                    .findViewById(R.id.iv_header).setOnClickListener(presenter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.btnUndo).setOnClickListener(presenter);
        findViewById(R.id.btnRedo).setOnClickListener(presenter);
        findViewById(R.id.btnClear).setOnClickListener(presenter);
        findViewById(R.id.btnCopy).setOnClickListener(presenter);
        findViewById(R.id.btnShare).setOnClickListener(presenter);

        // Text selected in another app arrives in EXTRA_PROCESS_TEXT; fromProcessText is set even
        // when that text is empty, so Apply still shows.
        if (getIntent() != null && Intent.ACTION_PROCESS_TEXT.equals(getIntent().getAction())) {
            String data = getIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT);
            fromProcessText = true;
            if (!TextUtils.isEmpty(data)) {
                editText.setText(data);
            }
        }

        // The recent list is shown at start to match the first tab, which is selected
        // automatically.
        showFragment(RecentFragment.class, null, false, "recent");

        // show welcome dialog
        if (PrefsUtil.isFirstTimeUse(this)) {
            // Only the "Got it" button records the first-use timestamp.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Welcome");
            alertBuilder.setMessage("Swipe item right|left to share|copy emoj or click item to add emoj to edit form");
            alertBuilder.setPositiveButton("Got it", (dialog, which) -> {
                PrefsUtil.setFirstTimeUse(this, System.currentTimeMillis());
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        }

        // The banner listener logs each event and shows the banner only once an ad has been
        // received.
        if (!AdHelper.isAdDisabled()) {
            // Find instance of the banner
            final Banner3D banner = findViewById(R.id.startAppBanner);

            // Set BannerListener
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {

                    DebugLog.logError("onReceiveAd");
                    banner.showBanner();
                }

                @Override
                public void onFailedToReceiveAd(View view) {

                    DebugLog.logError("onFailedToReceiveAd");
                }

                @Override
                public void onClick(View view) {

                    DebugLog.logError("onClick");
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent closes any review dialog still on screen.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    public void insertAtCursor(String pText) {
        try {
            // Replaces the selected range, or inserts at the caret when start equals end, then
            // places the caret after the inserted text. For example, "abcd" with "bc" selected
            // plus "X" gives "aXd" with the caret at 2, whichever way the range was selected. Any
            // exception is printed and leaves the text unchanged.
            StringBuilder sb = new StringBuilder(editText.getText().toString());
            int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            sb.replace(selectionStart, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), pText);
            editText.setText(sb.toString());
            editText.setSelection(selectionStart + pText.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole text, unlike insertAtCursor, and places the caret at the end. The setText
     * also records history and schedules a fragment refresh. GraceFragment.insertText lands here.
     */
    public void setEditorText(String text) {

        editText.setText(text);
        editText.setSelection(text.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attach and detach bracket the resumed period, as in GraceFragment.
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Apply is shown only for ACTION_PROCESS_TEXT launches, which expect a result.
        if (fromProcessText) {
            menu.findItem(R.id.mnuApply).setVisible(true);
        } else {
            menu.findItem(R.id.mnuApply).setVisible(false);
        }
        if (Util.isActionSetTextEnabled()) {
            menu.findItem(R.id.mnuSettings).setVisible(true);
        } else {
            menu.findItem(R.id.mnuSettings).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuApply:
                // The caller receives the edited text as EXTRA_PROCESS_TEXT with RESULT_OK, or an
                // empty string if the editor is missing.
                Intent returnIntent = new Intent();
                returnIntent.putExtra(Intent.EXTRA_PROCESS_TEXT,
                        editText == null ? "" : editText.getText().toString());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.mnuSaveTemplate:
                presenter.saveTemplate(editText.getText().toString());
                break;
            case R.id.mnuSettings:
                presenter.openSettings();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back presses are handled in this order: close an open drawer, then the review dialog,
        // then the double press to exit.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            }

            // The stored time of the last review dialog. 172800000 ms is 2 × 24 × 3600 × 1000 ms,
            // so when the dialog is not hidden, a back press 49 hours after the last showing opens
            // it again.
            long interval = PrefsUtil.getDialogShowLastTime(this);
            // two days
            if (!PrefsUtil.isDialogHidden(this) &&
                    (System.currentTimeMillis() - interval) > 172800000L) {
                // show review dialog
                PrefsUtil.setDialogShowLastTime(this, System.currentTimeMillis());
                // The time is stored before the dialog opens, so the next back press within two
                // days skips it and takes the double-press path.
                exitDialog = new LikeDialog(this);
                exitDialog.setListener(exitListener);
                exitDialog.show();
            } else {
                // A second press within 2000 ms of the toast exits. With lastBackTime at 10000, a
                // press at 11500 leaves, while one at 12500 shows the toast again and becomes the
                // new reference.
                if (lastBackTime + 2000 > System.currentTimeMillis()) {
                    if (exitToast != null) {
                        exitToast.cancel();
                    }
                    AdHelper.onBackPressed(this);
                    super.onBackPressed();
                } else {
                    // Built once and reused, so the cancel before exiting reaches the toast that
                    // is showing.
                    if (exitToast == null) {
                        exitToast = Toast.makeText(this,
                                getResources().getText(R.string.text_press_back_to_exit),
                                Toast.LENGTH_SHORT
                        );
                    }
                    exitToast.show();
                    lastBackTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        exitToast = null;
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // Dropping the pending refresh keeps the runnable from running against this activity after
        // it is destroyed.
        handler.removeCallbacks(refreshTask);
        refreshTask = null;
        handler = null;
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Every change is offered to the history, including the setText from undo and redo.
            // addHistory ignores text equal to the top of the undo stack, so after undoing from
            // [A, B, C] to B, setting B adds nothing.
            viewModel.addHistory(editable.toString());
            handler.removeCallbacks(refreshTask);
            // Pending refreshes are removed first, so a burst of edits yields one refresh. Text of
            // up to 30 characters refreshes on the next handler pass, and longer text waits 300
            // ms; two edits 100 ms apart on 40 characters give one run 300 ms after the second.
            if (editable.toString().length() <= 30) {
                handler.postDelayed(refreshTask, 0);
            } else {
                handler.postDelayed(refreshTask, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public void closeDrawer() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
    }

    @Override
    public void openGrace() {
        //open grace fragment
        Bundle bundle = new Bundle();
        // The current text seeds GraceFragment through its "original_text" argument; later edits
        // reach it through the refresh task under the "grace" tag.
        bundle.putString("original_text", editText.getText().toString());
        showFragment(GraceFragment.class, bundle, false, "grace");
    }

    @Override
    public void openStyle() {
        //open style fragment
        Bundle bundle = new Bundle();
        bundle.putString("original_text", editText.getText().toString());
        // Same seeding for the style list, under the "beauty" tag the refresh task looks up.
        showFragment(StyleFragment.class, bundle, false, "beauty");
    }

    @Override
    public void openDecorate() {
        //open decorate fragment
        showFragment(DecorateFragment.class, null, false, "decorate");
    }

    /**
     * The three character categories pass adjacent id ranges, 1 to 309, 310 to 417 and 418 to 506,
     * each under its own tag.
     */
    @Override
    public void openSmile() {
        //open smiles fragment
        openCharacterRange(1, 309, "smile");
    }

    @Override
    public void openAnimal() {
        openCharacterRange(310, 417, "animal");
    }

    @Override
    public void openFood() {
        openCharacterRange(418, 506, "food");
    }

    private void openCharacterRange(long fromId, long toId, String tag) {

        // The bounds travel as "from_id" and "to_id" longs for CharacterFragment to read.
        Bundle bundle = new Bundle();
        bundle.putLong("from_id", fromId);
        bundle.putLong("to_id", toId);
        showFragment(CharacterFragment.class, bundle, false, tag);
    }

    @Override
    public void openTemplate() {
        //open templates fragment
        showFragment(TemplateFragment.class, null, false, "template");
    }

    @Override
    public void openShape() {
        //open shapes fragment
        showFragment(ShapeFragment.class, null, false, "shape");
    }

    @Override
    public void openEmoji() {
        //open emoji fragment
        showFragment(EmojiFragment.class, null, false, "emoji");
    }


    @Override
    public void openFace() {
        //open face fragment
        showFragment(FaceFragment.class, null, false, "face");
    }

    @Override
    public void openRecent() {
        //open recent fragment
        showFragment(RecentFragment.class, null, false, "recent");
    }

    @Override
    public void undo() {
        // null means there is nothing to undo and leaves the editor as is; an empty string,
        // returned when the last entry is popped, clears it.
        String text = viewModel.undo();
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    @Override
    public void redo() {
        // null means there is nothing to redo; otherwise the redone text fills the editor with the
        // caret at its end.
        String text = viewModel.redo();
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    @Override
    public void clearText() {

        // The clear goes through afterTextChanged, so it can be undone: with history [A], clearing
        // pushes the empty text to give [A, ""], and undo restores A.
        editText.setText("");
    }

    @Override
    public void shareText() {
        // Sharing and copying hand the current editor text to the presenter.
        presenter.shareText(editText.getText().toString());
    }

    @Override
    public void copyText() {
        presenter.copyText(editText.getText().toString());
    }

    @Override
    public void noAction() {
    }

    @Override
    public void showAd() {
        AdHelper.showAdIfDue(this);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup may return null, in which case the keyboard is left alone.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void updateTitle() {
        // The action bar shows the text of the selected tab.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // With no tab selected the position is -1, so getTabAt returns null and the title stays
        // unchanged.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (getSupportActionBar() != null && tab != null) {
            getSupportActionBar().setTitle(tab.getText());
        }
    }
}
