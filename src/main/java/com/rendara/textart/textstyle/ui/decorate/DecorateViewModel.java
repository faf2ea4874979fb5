/*
 * Holds the LiveData of decorated texts, requested once from the DecorateRepository singleton when
 * the model is built; every call to getDecorates returns that same LiveData.
 */
package com.rendara.textart.textstyle.ui.decorate;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.db.model.Decorate;
import com.rendara.textart.textstyle.repository.DecorateRepository;
import com.rendara.textart.textstyle.repository.Resource;

import java.util.List;

public class DecorateViewModel extends AndroidViewModel {
    private final LiveData<Resource<List<Decorate>>> decorates;

    public DecorateViewModel(Application application) {
        super(application);
        DecorateRepository repository = DecorateRepository.getInstance(application);
        decorates = repository.getDecorates(application.getApplicationContext());
    }

    public LiveData<Resource<List<Decorate>>> getDecorates() {
        return decorates;
    }
}
