// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

/**
 * show and hide both ignore side here, unlike TextSurface, which cuts the text from that side.
 */
public class SideCut implements ShapeReveal.RevealShape {

    private SideCut() {
    }

    public static SideCut show(int side) {
        return new SideCut();
    }

    public static SideCut hide(int side) {
        return new SideCut();
    }
}
