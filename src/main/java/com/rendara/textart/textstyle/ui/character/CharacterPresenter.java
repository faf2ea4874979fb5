/*
 * Turns a click on a character cell into showMessage with that character's content. This happens
 * only while a view is attached and only when the clicked view's id is character_container; any
 * other id is ignored.
 */
package com.rendara.textart.textstyle.ui.character;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.db.model.Character;

public class CharacterPresenter extends BasePresenter<CharacterContract.CharacterView> implements CharacterContract.CharacterListener {

    CharacterPresenter(CharacterContract.CharacterView view) {
        // Sets the view field inherited from BasePresenter; attachView and detachView change it
        // later.
        this.view = view;
    }

    @Override
    public void onCharacterClick(View v, Character model) {
        if (view != null) {
            switch (v.getId()) {
                case R.id.character_container:
                    view.showMessage(model.content);
                    break;
            }
        }
    }
}
