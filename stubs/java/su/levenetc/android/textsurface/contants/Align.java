// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.contants;

/** Flags that combine with |. Placement is not rebuilt: TextSurface stacks its texts. */
public class Align {
    public static final int SURFACE_CENTER = 1;
    public static final int BOTTOM_OF = 2;
    public static final int RIGHT_OF = 4;
    public static final int LEFT_OF = 8;
    public static final int CENTER_OF = 16;
}
