// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

public class Circle implements ShapeReveal.RevealShape {

    private Circle() {
    }

    public static Circle show(int alignment, int direction) {
        return new Circle();
    }
}
