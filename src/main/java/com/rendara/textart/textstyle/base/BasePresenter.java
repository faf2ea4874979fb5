package com.rendara.textart.textstyle.base;

public class BasePresenter<ViewT> implements PresenterView<ViewT> {

    protected ViewT view;

    @Override
    public void attachView(ViewT mvpView) {
        view = mvpView;
    }

    @Override
    public void detachView() {
        // The view is null after detaching, so presenter code must check it first.
        view = null;
    }
}
