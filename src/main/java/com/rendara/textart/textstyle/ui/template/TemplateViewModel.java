/*
 * Holds the template list for the screen: it asks the repository for it once, when the ViewModel
 * is built, and returns that same LiveData to every caller. Because the ViewModel outlives
 * configuration changes, a recreated fragment observes the existing stream and does not start a
 * new load.
 */
package com.rendara.textart.textstyle.ui.template;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.repository.Resource;
import com.rendara.textart.textstyle.repository.TemplateRepository;
import com.rendara.textart.textstyle.db.model.Template;

import java.util.List;

public class TemplateViewModel extends AndroidViewModel {

    private final LiveData<Resource<List<Template>>> templates;

    public TemplateViewModel(Application application) {
        super(application);
        // Runs once per ViewModel instance, so getTemplates never triggers a new load.
        templates = TemplateRepository.getInstance(application).loadTemplates();
    }

    LiveData<Resource<List<Template>>> getTemplates() {
        return templates;
    }
}
