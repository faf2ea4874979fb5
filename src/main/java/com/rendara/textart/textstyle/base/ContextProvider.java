package com.rendara.textart.textstyle.base;

import android.content.Context;

public interface ContextProvider {
    /**
     * The interface leaves open which Context is returned.
     */
    Context getAppContext();
}
