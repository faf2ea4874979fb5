// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import java.util.List;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** Runs its steps one after another: its length is their sum. */
public class Sequential implements ISurfaceAnimation {
    private final ISurfaceAnimation[] animations;

    public Sequential(ISurfaceAnimation... animations) {
        this.animations = animations;
    }

    @Override
    public long getDuration() {
        long duration = 0;
        for (ISurfaceAnimation animation : animations) {
            duration += animation.getDuration();
        }
        return duration;
    }

    @Override
    public void collectTexts(List<Text> texts) {
        for (ISurfaceAnimation animation : animations) {
            animation.collectTexts(texts);
        }
    }
}
