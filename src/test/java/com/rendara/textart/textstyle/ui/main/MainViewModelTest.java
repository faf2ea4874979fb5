/*
 * Checks MainViewModel's undo and redo history as a plain object: addHistory records texts, and
 * undo and redo return the text to show, or null when there is none. The tests show that the
 * history starts from an empty text, skips empty and repeated entries, and keeps ten texts.
 */
package com.rendara.textart.textstyle.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    private final MainViewModel history = new MainViewModel();

    @Test
    public void emptyAndRepeatedTextAreNotRecorded() {
        assertNull(history.undo());
        assertNull(history.redo());
        // Adding empty text records nothing, so undo is still null.
        history.addHistory("");
        assertNull(history.undo());
        history.addHistory("a");
        // The repeated a is dropped; one undo gives the empty start, and a second gives null.
        history.addHistory("a");
        assertEquals("", history.undo());
        assertNull(history.undo());
    }

    @Test
    public void newTextAfterUndoTakesBackUndoneEntriesAndEndsRedo() {
        history.addHistory("A");
        history.addHistory("B");
        history.addHistory("C");
        assertEquals("B", history.undo());
        // After undoing to B, adding D ends redo, yet undo still walks C then B, so the undone C
        // stays below D.
        history.addHistory("D");
        assertNull(history.redo());
        assertEquals("C", history.undo());
        assertEquals("B", history.undo());
    }

    @Test
    public void newTextAfterUndoingEverythingGoesAboveTheUndoneEntries() {
        history.addHistory("A");
        history.addHistory("AB");
        assertEquals("A", history.undo());
        assertEquals("", history.undo());
        // Undoing past A reaches the empty start; the empty add is skipped, and X and XY go above
        // AB and A, so undo from XY gives X, AB and then A.
        history.addHistory("");
        history.addHistory("X");
        history.addHistory("XY");
        assertEquals("X", history.undo());
        assertEquals("AB", history.undo());
        assertEquals("A", history.undo());
    }

    @Test
    public void historyKeepsTheLastTenTexts() {
        // Eleven texts t1 to t11: undo from t11 gives t10 down to t2 in nine steps, then the empty
        // start, then null, so t1 can no longer be reached.
        for (int i = 1; i <= 11; i++) {
            history.addHistory("t" + i);
        }
        for (int i = 10; i >= 2; i--) {
            assertEquals("t" + i, history.undo());
        }
        assertEquals("", history.undo());
        assertNull(history.undo());
    }
}
