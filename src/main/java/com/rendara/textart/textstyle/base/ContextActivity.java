package com.rendara.textart.textstyle.base;

/**
 * Abstract, so subclasses must supply getAppContext from ContextProvider.
 */
public abstract class ContextActivity extends FragmentHostActivity
        implements ContextProvider {
}
