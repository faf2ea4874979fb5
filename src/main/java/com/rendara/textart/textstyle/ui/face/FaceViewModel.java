/*
 * Keeps the face list as a live resource requested once from the repository at construction, so
 * every observer and every recreated fragment view share one stream while the view model lives.
 */
package com.rendara.textart.textstyle.ui.face;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.rendara.textart.textstyle.repository.FaceRepository;
import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.db.model.Face;

import java.util.List;

public class FaceViewModel extends AndroidViewModel
{
    private final LiveData<Resource<List<Face>>> faces;

    public FaceViewModel(@NonNull Application application)
    {
        super(application);

        // Uses the application context, which outlives the owning fragment.
        faces = FaceRepository.getInstance(application).getFaces(application
                .getApplicationContext());
    }

    public LiveData<Resource<List<Face>>> getFaces()
    {
        return faces;
    }
}
