package com.rendara.textart.textstyle.ui.template;

import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BasePresenter;
import com.rendara.textart.textstyle.repository.RecentRepository;
import com.rendara.textart.textstyle.repository.TemplateRepository;
import com.rendara.textart.textstyle.db.model.Template;

/**
 * Holds the fragment as its view between attach and detach. Every action is dropped while the view
 * is null.
 */
public class TemplatePresenter extends BasePresenter<TemplateContracts.TemplateView>
        implements TemplateContracts.ItemActionListener {

    TemplatePresenter(TemplateContracts.TemplateView view) {
        this.view = view;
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
        if (view != null) {
            // Without an attached view, the delete after a swipe never reaches the repository.
            TemplateRepository.getInstance(view.getContext()).deleteTemplate(template);
        }
    }
}
