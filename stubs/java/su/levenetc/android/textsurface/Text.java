// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface;

import android.graphics.Paint;

/** A built text: its string, paint, size and colour. */
public class Text {
    final String value;
    final Paint paint;
    final float size;
    final int color;

    Text(String value, Paint paint, float size, int color) {
        this.value = value;
        this.paint = paint;
        this.size = size;
        this.color = color;
    }
}
