// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import java.util.List;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class Delay implements ISurfaceAnimation {
    private final long duration;

    private Delay(long duration) {
        this.duration = duration;
    }

    public static Delay duration(long duration) {
        return new Delay(duration);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void collectTexts(List<Text> texts) {
    }
}
