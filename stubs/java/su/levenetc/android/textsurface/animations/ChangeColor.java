// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class ChangeColor extends TextStep {

    private ChangeColor(Text text, int duration) {
        super(text, duration);
    }

    /** The colour is not applied: texts keep their built colour. */
    public static ChangeColor to(Text text, int duration, int color) {
        return new ChangeColor(text, duration);
    }
}
