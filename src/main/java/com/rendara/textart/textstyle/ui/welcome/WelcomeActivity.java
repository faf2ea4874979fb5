/*
 * Opening screen that plays a scripted text animation with the TextSurface library, then opens
 * MainActivity and finishes. When layout inflation or the animation setup throws, it skips the
 * animation and opens MainActivity straight away. Each time, the first-launch and dialog
 * timestamps are stored in preferences, but only while PrefsUtil reports a first launch.
 */
package com.rendara.textart.textstyle.ui.welcome;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.rendara.textart.textstyle.util.PrefsUtil;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextBuilder;
import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.animations.ChangeColor;
import su.levenetc.android.textsurface.animations.Circle;
import su.levenetc.android.textsurface.animations.Delay;
import su.levenetc.android.textsurface.animations.Parallel;
import su.levenetc.android.textsurface.animations.Rotate3D;
import su.levenetc.android.textsurface.animations.Sequential;
import su.levenetc.android.textsurface.animations.ShapeReveal;
import su.levenetc.android.textsurface.animations.SideCut;
import su.levenetc.android.textsurface.animations.Slide;
import su.levenetc.android.textsurface.animations.TransSurface;
import su.levenetc.android.textsurface.contants.Align;
import su.levenetc.android.textsurface.contants.Direction;
import su.levenetc.android.textsurface.interfaces.IEndListener;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Exception from inflation, font loading or building the animation is caught, so a
        // missing font asset still leads to MainActivity.
        try {
            setContentView(R.layout.activity_welcome);
            TextSurface surface = findViewById(R.id.text_surface);
            playTextAnimation(surface, getAssets());
        } catch (Exception e) {
            // Called here as well as in onResume, because an activity that finishes inside
            // onCreate never reaches onResume.
            updateLaunchTimes();
            openMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLaunchTimes();
    }

    private void updateLaunchTimes() {
        // Writes only while isFirstTimeLaunch returns true, so repeated resumes leave the stored
        // times alone.
        if (PrefsUtil.isFirstTimeLaunch(this)) {
            PrefsUtil.setFirstTimeLaunch(this, System.currentTimeMillis());
            PrefsUtil.setDialogShowLastTime(this, System.currentTimeMillis());
        }
    }

    private void playTextAnimation(TextSurface surface, AssetManager assets) {
        // Throws when the asset is missing; the catch in onCreate then skips the animation.
        Typeface typeface = Typeface.createFromAsset(assets, "fonts/Roboto-Black.ttf");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);

        // Sizes come from integer resources, so they can vary by device configuration.
        final int surface_text_size = getResources().getInteger(R.integer.surface_text_size);
        final int surface_text_size_bigger = getResources().getInteger(R.integer.surface_text_size_bigger);
        final int surface_text_size_little_smaller = getResources().getInteger(R.integer.surface_text_size_little_smaller);
        final int surface_text_size_smaller = getResources().getInteger(R.integer.surface_text_size_smaller);

        // Every text starts with alpha 0 and stays invisible until one of its animations reveals
        // it.
        final Text t1 = TextBuilder.create("TEXT STYLE")
                .setPaint(paint).setSize(surface_text_size_bigger)
                .setAlpha(0).setColor(Color.WHITE)
                .setPosition(Align.SURFACE_CENTER)
                .build();

        // Each text is placed relative to one built earlier: t2 below t1, t3 right of t2, t4 below
        // t3, t5 centered below t4, t6 left of t5, and t7, t8 and finalText each centered below
        // the one before. So the build order must stay as it is.
        final Text t2 = TextBuilder.create("Special Style")
                .setPaint(paint).setSize(surface_text_size_smaller)
                .setAlpha(0).setColor(Color.RED)
                .setPosition(Align.BOTTOM_OF, t1)
                .build();

        final Text t3 = TextBuilder.create("Decoration")
                .setPaint(paint).setSize(surface_text_size_little_smaller)
                .setAlpha(0).setColor(Color.RED)
                .setPosition(Align.RIGHT_OF, t2)
                .build();

        final Text t4 = TextBuilder.create("Emoji")
                .setPaint(paint).setSize(surface_text_size_bigger)
                .setAlpha(0).setColor(Color.RED)
                .setPosition(Align.BOTTOM_OF, t3)
                .build();

        final Text t5 = TextBuilder.create("Different")
                .setPaint(paint).setSize(surface_text_size)
                .setAlpha(0).setColor(Color.WHITE)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, t4)
                .build();

        final Text t6 = TextBuilder.create("AWESOME")
                .setPaint(paint).setSize(surface_text_size)
                .setAlpha(0).setColor(Color.BLACK)
                .setPosition(Align.LEFT_OF, t5)
                .build();

        final Text t7 = TextBuilder.create("Template")
                .setPaint(paint).setSize(surface_text_size)
                .setAlpha(0).setColor(Color.WHITE)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, t6)
                .build();

        final Text t8 = TextBuilder.create("Amazing")
                .setPaint(paint).setSize(surface_text_size)
                .setAlpha(0).setColor(Color.RED)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, t7)
                .build();

        final Text finalText = TextBuilder.create("Make Your Own Style")
                .setPaint(paint).setSize(surface_text_size_bigger)
                .setAlpha(0).setColor(Color.WHITE)
                .setPosition(Align.BOTTOM_OF | Align.CENTER_OF, t8)
                .build();

        // Sequential runs its steps one after another and Parallel runs them together, so a
        // Parallel lasts as long as its longest step. The durations add up to 2900: for example,
        // the step that starts at 2100 runs a TransSurface of 600 beside three reveals of 200
        // each, which also total 600. t1 is revealed, then hidden while a second reveal starts 100
        // later.
        surface.play(
                new Sequential(

                        ShapeReveal.create(t1, 200, SideCut.show(1), false),
                        new Parallel(
                                ShapeReveal.create(t1, 200, SideCut.hide(1), false),
                                new Sequential(Delay.duration(100),
                                        ShapeReveal.create(t1, 100, SideCut.show(1), false))
                        ),
                        new Parallel(new TransSurface(200, t2, 32),
                                ShapeReveal.create(t2, 200, SideCut.show(1), false)
                        ),
                        Delay.duration(300),
                        new Parallel(new TransSurface(200, t3, 32),
                                Slide.showFrom(1, t3, 200),
                                ChangeColor.to(t3, 200, Color.WHITE)
                        ),
                        Delay.duration(200),
                        new Parallel(TransSurface.toCenter(t4, 200),
                                Rotate3D.showFromSide(t4, 200, 1)
                        ),
                        new Parallel(TransSurface.toCenter(t5, 200),
                                Slide.showFrom(4, t5, 200)
                        ),
                        new Parallel(TransSurface.toCenter(t6, 200),
                                Slide.showFrom(1, t6, 200)
                        ),
                        Delay.duration(200),
                        new Parallel(new TransSurface(600, finalText, 32),
                                new Sequential(
                                        new Sequential(
                                                ShapeReveal.create(t7, 200, Circle.show(64, Direction.OUT), false)
                                        ),
                                        new Sequential(
                                                ShapeReveal.create(t8, 200, Circle.show(64, Direction.OUT), false)
                                        ),
                                        new Sequential(
                                                ShapeReveal.create(finalText, 200, Circle.show(64, Direction.OUT), false)
                                        ))),
                        Delay.duration(200)
                ),
                new IEndListener() {
                    @Override
                    public void onAnimationEnd(ISurfaceAnimation animation) {
                        // Opens MainActivity only after every step has finished.
                        openMainActivity();
                    }
                }
        );

    }

    private void openMainActivity() {
        Intent myIntent = new Intent(this, MainActivity.class);
        // finish() below removes this screen from the back stack, so Back does not return to the
        // animation.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
        // The transition is set right after startActivity, which is where it applies to the switch
        // to MainActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        finish();
    }
}
