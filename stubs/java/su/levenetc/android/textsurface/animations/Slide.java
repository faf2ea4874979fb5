// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class Slide extends TextStep {

    private Slide(Text text, int duration) {
        super(text, duration);
    }

    /**
     * Ignores side, unlike TextSurface, which slides the text in from that side.
     */
    public static Slide showFrom(int side, Text text, int duration) {
        return new Slide(text, duration);
    }
}
