// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class ShapeReveal extends TextStep {

    /** The shape a text is revealed through (SideCut, Circle); not drawn here. */
    public interface RevealShape {
    }

    private ShapeReveal(Text text, int duration) {
        super(text, duration);
    }

    /**
     * Ignores shape and hideOnEnd, unlike TextSurface, which reveals the text through the shape
     * and can hide it when done.
     */
    public static ShapeReveal create(Text text, int duration, RevealShape shape, boolean hideOnEnd) {
        return new ShapeReveal(text, duration);
    }
}
