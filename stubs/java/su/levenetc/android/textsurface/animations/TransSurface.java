// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class TransSurface extends TextStep {

    /**
     * Ignores alignment, unlike TextSurface, which moves the surface to the text by that
     * alignment.
     */
    public TransSurface(int duration, Text text, int alignment) {
        super(text, duration);
    }

    public static TransSurface toCenter(Text text, int duration) {
        return new TransSurface(duration, text, 0);
    }
}
