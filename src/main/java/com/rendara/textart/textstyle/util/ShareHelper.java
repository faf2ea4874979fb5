/*
 * Sends or copies a text depending on a code. SHARE opens the system chooser with a plain-text
 * send intent; COPY places the text on the clipboard and shows a toast. Any other code does
 * nothing.
 */
package com.rendara.textart.textstyle.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Acts on an item's text by code: SHARE sends it through a chooser, COPY puts it on the clipboard.
 */
public class ShareHelper {

    public static final int SHARE = 9;
    public static final int COPY = 10;

    public static void handleAction(Context context, String text, int code) {
        if (code == SHARE) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(sendIntent, "Share with");
            // Starting an activity from a context that is not an activity requires a new task, and
            // the caller may pass such a context.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } else if (code == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service, nothing is copied and no toast appears.
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
