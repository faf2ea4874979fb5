/*
 * Holds the shape-list LiveData for the shape screen; it asks ShapeRepository once, in the
 * constructor, and hands the same LiveData to every caller of getShapes.
 */
package com.rendara.textart.textstyle.ui.shape;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.repository.ShapeRepository;
import com.rendara.textart.textstyle.db.model.Shape;

import java.util.List;

public class ShapeViewModel extends AndroidViewModel {

    private final LiveData<Resource<List<Shape>>> shapes;

    public ShapeViewModel(Application application) {
        super(application);
        // Only application-scoped context is passed to the repository, since this ViewModel can
        // outlive the fragment that obtained it.
        shapes = ShapeRepository.getInstance(application).getShapes(application.getApplicationContext());
    }

    public LiveData<Resource<List<Shape>>> getShapes() {
        return shapes;
    }
}
