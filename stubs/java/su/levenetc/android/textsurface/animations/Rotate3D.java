// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class Rotate3D extends TextStep {

    private Rotate3D(Text text, int duration) {
        super(text, duration);
    }

    public static Rotate3D showFromSide(Text text, int duration, int side) {
        return new Rotate3D(text, duration);
    }
}
