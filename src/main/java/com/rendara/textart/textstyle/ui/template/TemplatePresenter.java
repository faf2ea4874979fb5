package com.rendara.textart.textstyle.ui.template;

import android.content.Context;
import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.repository.RecentRepository;
import com.rendara.textart.textstyle.repository.TemplateRepository;
import com.rendara.textart.textstyle.db.model.Template;

/**
 * Holds the fragment as its view between attach and detach. Clicks are dropped while the view is
 * null; a delete still reaches the repository, since its snackbar may close after the screen left.
 */
public class TemplatePresenter extends BasePresenter<TemplateContracts.TemplateView>
        implements TemplateContracts.ItemActionListener {

    private final Context context;

    TemplatePresenter(TemplateContracts.TemplateView view) {
        this.view = view;
        this.context = view.getContext().getApplicationContext();
    }

    @Override
    public void onItemClick(View view, Template template) {
        if (this.view == null) return;
        // Only clicks on the foreground layout act. The text is sent to the view and recorded as
        // recent.
        switch (view.getId()) {
            case R.id.view_foreground:
                this.view.showMessage(template.content);
                RecentRepository.getInstance(view.getContext()).addRecent(template.content);
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteTemplate(Template template) {
        TemplateRepository.getInstance(context).deleteTemplate(template);
    }
}
