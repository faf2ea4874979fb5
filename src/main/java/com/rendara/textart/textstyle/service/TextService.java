/*
 * Runs as an accessibility service that start-command actions drive to place two overlay windows
 * over other apps: a floating Style button and a face board. The button rewrites the whole text of
 * the focused input field in the default style, and defaultParser chooses the converter. A board
 * item appends its face to that text. Each view is built once, on first show, and after that it is
 * only added to or removed from the WindowManager, while floatingShown and emojiShown record
 * whether each is attached. The board's pages come from the face table and are rebuilt whenever
 * that table changes.
 */
package com.rendara.textart.textstyle.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.db.AppDatabase;
import com.rendara.textart.textstyle.db.model.Face;
import com.rendara.textart.textstyle.ui.board.SelectionAdapter;
import com.rendara.textart.textstyle.util.PrefsUtil;
import com.rendara.textart.textstyle.util.Util;
import com.rendara.textart.textstyle.util.styles.HtmlTextStyler;
import com.rendara.textart.textstyle.util.styles.TextStyleConverter;
import com.rendara.textart.textstyle.util.styles.TextStyleConverter2;

import java.util.List;

/**
 * Shows the floating view and the emoji board over other apps. Both write into the input field
 * that has focus in the active window.
 */
public class TextService extends AccessibilityService {

    /**
     * The style argument for the active converter: a decimal style index for parser 4, otherwise
     * the string handed to TextStyleConverter or TextStyleConverter2. It is read from preferences
     * in onCreate and replaced by update_default_style.
     */
    String defaultStyle;
    /**
     * Selects the branch in stylize: 4, 0 or 1. Any other value leaves the text unchanged.
     */
    int defaultParser;

    View floatingView;
    View emojiView;
    /**
     * One vertical list per board page, each wrapped in a ScrollView. The index equals the face
     * category, and the length comes from the selection adapter's item count.
     */
    LinearLayout[] faceLists;

    /**
     * These flags keep each view from being added twice, which WindowManager rejects, and they
     * make a hide a no-op when the view is not attached.
     */
    private boolean floatingShown;
    private boolean emojiShown;
    private WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        defaultStyle = PrefsUtil.getDefaultStyle(this);
        defaultParser = PrefsUtil.getDefaultParser(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("show_floating_view".equals(action)) {
            if (!floatingShown) {
                // The view is created on first show and kept across hides, so later shows reattach
                // the same instance.
                if (floatingView == null) {
                    floatingView = createFloatingView();
                }
                windowManager.addView(floatingView, createLayoutParams(Gravity.TOP | Gravity.END));
                floatingShown = true;
            }
        } else if ("hide_floating_view".equals(action)) {
            if (floatingShown) {
                windowManager.removeView(floatingView);
                floatingShown = false;
            }
        } else if ("show_emoj_view".equals(action)) {
            if (!emojiShown) {
                if (emojiView == null) {
                    emojiView = createEmojiView();
                }
                // The board sits at the bottom of the screen and the button at the top end corner.
                windowManager.addView(emojiView, createLayoutParams(Gravity.BOTTOM));
                emojiShown = true;
            }
        } else if ("hide_emoj_view".equals(action)) {
            if (emojiShown) {
                windowManager.removeView(emojiView);
                emojiShown = false;
            }
        } else if ("update_default_style".equals(action)) {
            // The parser keeps its current value when the extra is missing.
            defaultStyle = intent.getStringExtra("default_style");
            defaultParser = intent.getIntExtra("default_parser", defaultParser);
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service just
        // to redeliver a command.
        return START_NOT_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    private WindowManager.LayoutParams createLayoutParams(int gravity) {
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlay windows; earlier
        // releases take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the other app's window, so its input field
        // keeps the focus that findFocusedField looks up. WRAP_CONTENT sizes the window to the
        // view.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    private View createFloatingView() {
        TextView button = new TextView(this);
        button.setText("Style");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(63, 81, 181));
        int padding = Util.dpToPx(12);
        button.setPadding(padding, padding, padding, padding);
        // A click restyles the focused field's entire text in the current default style.
        button.setOnClickListener(v -> styleFocusedText());
        return button;
    }

    private View createEmojiView() {
        ViewPager pager = new ViewPager(this);
        SelectionAdapter selectionAdapter = new SelectionAdapter(this, pager);
        RecyclerView rvSelection = new RecyclerView(this);
        rvSelection.setLayoutManager(new LinearLayoutManager(this));
        rvSelection.setAdapter(selectionAdapter);

        // One page per mood; page i lists the faces of category i.
        faceLists = new LinearLayout[selectionAdapter.getItemCount()];
        for (int i = 0; i < faceLists.length; i++) {
            faceLists[i] = new LinearLayout(this);
            faceLists[i].setOrientation(LinearLayout.VERTICAL);
            // The ScrollView is not stored anywhere; the pager finds it again through getParent.
            ScrollView page = new ScrollView(this);
            page.addView(faceLists[i]);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return faceLists.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is the ScrollView parent set above. Adding it to the container and
                // returning it as the key lets isViewFromObject match it by identity.
                View page = (View) faceLists[position].getParent();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is removed, but its list stays in faceLists, so showFaces can still
                // fill it and the next instantiateItem reuses it.
                container.removeView((View) object);
            }
        });

        // LinearLayout defaults to horizontal, so the mood list and the pager sit side by side,
        // both 240 dp tall.
        LinearLayout board = new LinearLayout(this);
        board.setBackgroundColor(Color.rgb(33, 33, 33));
        int height = Util.dpToPx(240);
        // Width 0 with weight 1 gives the mood list whatever width remains after the pager's fixed
        // 200 dp.
        board.addView(rvSelection, new LinearLayout.LayoutParams(0, height, 1));
        board.addView(pager, new LinearLayout.LayoutParams(Util.dpToPx(200), height));

        // Room runs the query on its background executor and delivers the list on the main thread.
        AppDatabase.getInstance(this, AppExecutors.getInstance()).faceDao().loadAllFaces()
                .observeForever(this::showFaces);
        return board;
    }

    /**
     * Rebuilds every page from the full list on each delivery. Page i gets, in list order, each
     * face whose category is i, so a face with a category outside 0 to faceLists.length - 1
     * appears nowhere. Example: with :) in category 0 and :( in category 1, page 0 shows :) and
     * page 1 shows :(. The work grows with pages times faces.
     */
    void showFaces(List<Face> faces) {
        int padding = Util.dpToPx(8);
        for (int i = 0; i < faceLists.length; i++) {
            // Old items are cleared first, so a table change does not duplicate entries.
            faceLists[i].removeAllViews();
            for (Face face : faces) {
                if (face.category == i) {
                    TextView item = new TextView(this);
                    item.setText(face.content);
                    item.setTextColor(Color.WHITE);
                    item.setPadding(padding, padding, padding, padding);
                    // The listener captures this face's content, which is appended to the focused
                    // field on click.
                    item.setOnClickListener(v -> appendToFocusedText(face.content));
                    faceLists[i].addView(item);
                }
            }
        }
    }

    /**
     * Package-private so a subclass can supply the node. Returns null when there is no active
     * window or no node holds input focus.
     */
    AccessibilityNodeInfo findFocusedField() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        return root != null ? root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT) : null;
    }

    /**
     * Replaces the whole field content with its styled form; does nothing when no field has focus.
     */
    void styleFocusedText() {
        AccessibilityNodeInfo field = findFocusedField();
        if (field != null) {
            setFieldText(field, stylize(textOf(field)));
        }
    }

    void appendToFocusedText(String text) {
        AccessibilityNodeInfo field = findFocusedField();
        if (field != null) {
            // Example: field text hello and face :( give hello:(.
            setFieldText(field, textOf(field) + text);
        }
    }

    /**
     * Parser 4 needs defaultStyle to be a decimal index, because Integer.parseInt throws
     * NumberFormatException otherwise. With parser 1 and style {"l":"L"}, hello becomes heLLo.
     */
    String stylize(String text) {
        if (defaultParser == 4) {
            return HtmlTextStyler.stylize(text, Integer.parseInt(defaultStyle)).toString();
        } else if (defaultParser == 0) {
            return TextStyleConverter.getInstance().convert(text, defaultStyle);
        } else if (defaultParser == 1) {
            return TextStyleConverter2.getInstance().convertWithMap(text, defaultStyle);
        }
        return text;
    }

    private String textOf(AccessibilityNodeInfo field) {
        // A field with no text counts as empty, so appending a face to it yields just the face.
        return field.getText() != null ? field.getText().toString() : "";
    }

    private void setFieldText(AccessibilityNodeInfo field, String text) {
        // ACTION_SET_TEXT replaces the field's entire text with the argument, so callers must
        // build the full new value.
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }
}
