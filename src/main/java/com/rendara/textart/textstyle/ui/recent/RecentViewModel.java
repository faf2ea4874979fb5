/*
 * Keeps the recent list as LiveData in a ViewModel, so it outlives configuration changes of the
 * screen that observes it.
 */
package com.rendara.textart.textstyle.ui.recent;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.rendara.textart.textstyle.db.model.Recent;
import com.rendara.textart.textstyle.repository.RecentRepository;
import com.rendara.textart.textstyle.repository.Resource;

import java.util.List;

public class RecentViewModel extends AndroidViewModel {

    private final LiveData<Resource<List<Recent>>> recents;

    public RecentViewModel(@NonNull Application application) {
        super(application);

        // The repository's LiveData is fetched once, here, and every getRecents call returns that
        // same instance, so a new observer gets its latest value.
        RecentRepository repository = RecentRepository.getInstance(application);
        recents = repository.getRecents();
    }

    public LiveData<Resource<List<Recent>>> getRecents() {
        return recents;
    }
}
