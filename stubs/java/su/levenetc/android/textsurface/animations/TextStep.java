// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.animations;

import java.util.List;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

/** One step on one text that lasts its own duration. */
abstract class TextStep implements ISurfaceAnimation {
    private final Text text;
    private final long duration;

    TextStep(Text text, long duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void collectTexts(List<Text> texts) {
        texts.add(text);
    }
}
