package com.rendara.textart.textstyle.base;

import android.content.Context;

public interface MessageView {
    /**
     * BaseFragment shows this message as a short Toast using getContext().
     */
    void showToast(String message);

    // Implemented by the support fragment's own context getter
    Context getContext();
}
