/*
 * Declares the contract between the main screen and its presenter. MainView exposes the actions
 * the presenter can invoke on the screen, from opening each list to undo, sharing and showing an
 * ad. MainPresenterContract is bound to a MainView and receives events itself.
 */
package com.rendara.textart.textstyle.ui.main;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.rendara.textart.textstyle.base.ContextProvider;
import com.rendara.textart.textstyle.base.PresenterView;

public interface MainContract {

    interface MainView extends ContextProvider {
        void closeDrawer();

        void openGrace();

        void openStyle();

        void openDecorate();

        void openSmile();

        void openAnimal();

        void openFood();

        void openTemplate();

        void openShape();

        void openEmoji();

        void openFace();

        void openRecent();

        void undo();

        void redo();

        void clearText();

        void shareText();

        void copyText();

        void noAction();

        void showAd();

        void hideKeyboard();

        void updateTitle();
    }

    /**
     * The presenter is itself the listener for tab selection, navigation drawer items and view
     * clicks, so it can be registered directly for each.
     */
    interface MainPresenterContract extends PresenterView<MainView>,
            TabLayout.OnTabSelectedListener,
            NavigationView.OnNavigationItemSelectedListener,
            View.OnClickListener {
        void saveTemplate(String content);

        void openSettings();

        void shareText(String content);

        void copyText(String content);
    }
}
