package com.rendara.textart.textstyle.ui.main;

import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import java.util.Stack;

/**
 * Holds at most 10 snapshots. The top of undoStack is always the current text.
 */
public class MainViewModel extends ViewModel {

    private Stack<String> undoStack = new Stack<>();
    private Stack<String> redoStack = new Stack<>();

    void addHistory(String text) {

        if (undoStack.empty() && redoStack.empty()) {
            if (!TextUtils.isEmpty(text)) {
                undoStack.push(text);
            }
        } else if (undoStack.empty() ? !TextUtils.isEmpty(text) : !undoStack.peek().equals(text)) {

            // New text first moves every redo entry back onto the undo stack, so nothing is lost.
            // For example, [A,B,C] undone to B, then typing D, gives [A,B,C,D], and [A,B] undone
            // to the empty text, then typing D, gives [A,B,D].
            while (!redoStack.empty()) {
                undoStack.push(redoStack.pop());
            }

            // A restored entry may equal the new text, so the check is repeated.
            if (!undoStack.peek().equals(text)) {
                if (undoStack.size() == 10) {
                    undoStack.removeElementAt(0);
                }
                undoStack.push(text);
            }

        }
    }

    String undo() {

        String text = null;
        if (undoStack.isEmpty()) {
            text = null;
        } else {
            String undoed = undoStack.pop();
            redoStack.push(undoed);
            // Undoing the only snapshot returns "" so that the editor clears.
            if (undoStack.isEmpty()) {
                text = "";
            } else {
                text = undoStack.peek();
            }
        }
        return text;
    }

    String redo() {

        String text = null;
        if (redoStack.isEmpty()) {
            text = null;
        } else {
            String undoed = redoStack.pop();
            undoStack.push(undoed);
            text = undoStack.peek();
        }
        return text;
    }
}
