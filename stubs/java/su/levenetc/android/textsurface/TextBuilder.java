// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface;

import android.graphics.Paint;

public class TextBuilder {
    private final String value;
    private Paint paint = new Paint();
    private float size = 32;
    private int color;

    private TextBuilder(String value) {
        this.value = value;
    }

    public static TextBuilder create(String value) {
        return new TextBuilder(value);
    }

    public TextBuilder setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    public TextBuilder setSize(float size) {
        this.size = size;
        return this;
    }

    /** Ignored: texts are drawn as they look at the animation's end. */
    public TextBuilder setAlpha(int alpha) {
        return this;
    }

    public TextBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /** Ignored: texts are stacked in the order they are shown. */
    public TextBuilder setPosition(int align) {
        return this;
    }

    /** Ignored: texts are stacked in the order they are shown. */
    public TextBuilder setPosition(int align, Text anchor) {
        return this;
    }

    public Text build() {
        return new Text(value, paint, size, color);
    }
}
