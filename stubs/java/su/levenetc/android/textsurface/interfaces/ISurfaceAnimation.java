// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface.interfaces;

import java.util.List;

import su.levenetc.android.textsurface.Text;

public interface ISurfaceAnimation {

    long getDuration();

    /** Adds the texts this step shows to the list, for TextSurface to draw. */
    void collectTexts(List<Text> texts);
}
