/*
 * Pairs the character screen's view, which receives a chosen character's text, with its listener,
 * which takes item clicks and has a view attached and detached through PresenterView.
 */
package com.rendara.textart.textstyle.ui.character;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Character;

public interface CharacterContract {
    interface CharacterView extends MessageView {
        void showMessage(String message);
    }

    interface CharacterListener extends PresenterView<CharacterView> {
        void onCharacterClick(View v, Character model);
    }
}
