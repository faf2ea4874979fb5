package com.rendara.textart.textstyle.base;

public interface PresenterView<ViewT> {
    void attachView(ViewT view);

    /**
     * Pairs with attachView. BasePresenter sets its view to null here.
     */
    void detachView();
}
