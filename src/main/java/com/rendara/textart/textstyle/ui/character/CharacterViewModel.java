/*
 * Holds the LiveData of characters in one id range, requested once from the CharacterRepository
 * singleton when the model is built. Every later call to getCharacters returns that same LiveData
 * and starts no new load.
 */
package com.rendara.textart.textstyle.ui.character;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Character;
import com.rendara.textart.textstyle.repository.CharacterRepository;
import com.rendara.textart.textstyle.repository.Resource;

import java.util.List;

public class CharacterViewModel extends AndroidViewModel {
    private final LiveData<Resource<List<Character>>> characters;

    public CharacterViewModel(Application application, long fromId, long toId) {
        super(application);
        CharacterRepository repository = CharacterRepository.getInstance(application);
        // The repository gets the application context, which outlives any single screen.
        characters = repository.loadCharacters(application.getApplicationContext(), fromId, toId);
    }

    LiveData<Resource<List<Character>>> getCharacters() {
        return characters;
    }
}
