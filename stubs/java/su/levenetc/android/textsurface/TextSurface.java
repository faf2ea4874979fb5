// Stand-in for the TextSurface animation library: no renderer; texts are drawn plainly and an
// animation only takes its length (Sequential sums its parts, Parallel takes its longest).
package su.levenetc.android.textsurface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import su.levenetc.android.textsurface.interfaces.IEndListener;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class TextSurface extends View {
    private final List<Text> texts = new ArrayList<>();

    public TextSurface(Context context) {
        super(context);
    }

    public TextSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the animation's texts and calls the listener on the main thread after its length. */
    public void play(final ISurfaceAnimation animation, final IEndListener listener) {
        List<Text> shown = new ArrayList<>();
        animation.collectTexts(shown);
        texts.clear();
        for (Text text : shown) {
            if (!texts.contains(text)) {
                texts.add(text);
            }
        }
        invalidate();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAnimationEnd(animation);
            }
        }, animation.getDuration());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = 0;
        for (Text text : texts) {
            Paint paint = new Paint(text.paint);
            paint.setTextSize(text.size);
            paint.setColor(text.color);
            paint.setTextAlign(Paint.Align.CENTER);
            y += text.size * 1.2f;
            canvas.drawText(text.value, getWidth() / 2f, y, paint);
        }
    }
}
