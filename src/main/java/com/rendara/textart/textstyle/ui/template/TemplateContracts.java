/*
 * Declares the two sides of the template screen: a view that can show a message, and a presenter
 * that handles row clicks and template deletion.
 */
package com.rendara.textart.textstyle.ui.template;

import android.view.View;

import com.rendara.textart.textstyle.base.MessageView;
import com.rendara.textart.textstyle.base.PresenterView;
import com.rendara.textart.textstyle.db.model.Template;

public interface TemplateContracts {

    interface TemplateView extends MessageView {
        void showMessage(String message);
    }

    /**
     * Extends PresenterView, so the same object is also attached to and detached from the
     * TemplateView.
     */
    interface ItemActionListener extends PresenterView<TemplateView> {
        void onItemClick(View view, Template template);
        void deleteTemplate(Template template);
    }
}
