/*
 * Replaces the active window's input focus with the node the test stores in field, so styling and
 * appending act on a node whose actions the test can read.
 */
package com.rendara.textart.textstyle.service;

import android.view.accessibility.AccessibilityNodeInfo;

/** TextService whose focused field is a node the test builds (Robolectric has no other app's window). */
public class FocusedFieldService extends TextService {

    AccessibilityNodeInfo field;

    @Override
    AccessibilityNodeInfo findFocusedField() {
        return field;
    }
}
