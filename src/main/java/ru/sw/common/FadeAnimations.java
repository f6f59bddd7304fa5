/*
 * Builds alpha animations that fade a view in, fade it out, or fade it in and then out, plus
 * helpers that start them on a view and set its visibility from the animation listener. Fade-ins
 * use a decelerating curve and fade-outs an accelerating one, and the duration is in milliseconds,
 * as setDuration takes it.
 */
package ru.sw.common;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

/**
 * animation factory
 */
public class FadeAnimations {

    public static Animation createFadeIn(int duration) {
        Animation fadeImage = new AlphaAnimation(0, 1);
        fadeImage.setInterpolator(new DecelerateInterpolator());
        fadeImage.setDuration(duration);
        return fadeImage;
    }

    public static Animation createFadeOut(int duration) {
        Animation fadeImage = new AlphaAnimation(1, 0);
        fadeImage.setInterpolator(new AccelerateInterpolator());
        fadeImage.setDuration(duration);
        return fadeImage;
    }

    /**
     * Plays the fade-in from 0 to duration, then the fade-out from duration to 2*duration. With
     * 300, the view goes from transparent to opaque by 300 ms and back to transparent by 600 ms.
     * The set is built with shareInterpolator false, so each child keeps its own curve.
     */
    public static Animation createCrossFade(int duration) {
        Animation fadeImage = new AlphaAnimation(0, 1);
        fadeImage.setInterpolator(new DecelerateInterpolator());
        fadeImage.setDuration(duration);

        Animation fadeText = new AlphaAnimation(1, 0);
        fadeText.setInterpolator(new AccelerateInterpolator());
        fadeText.setStartOffset(duration);
        fadeText.setDuration(duration);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeImage);
        animation.addAnimation(fadeText);

        return animation;
    }

    public static void fadeIn(final View view, int duration) {
        Animation fadeImage = FadeAnimations.createFadeIn(duration);

        fadeImage.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view becomes visible only when the animation starts, so a GONE or INVISIBLE
                // view appears with its alpha starting at 0.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

        });

        view.startAnimation(fadeImage);
    }

    public static void fadeOutThenSetVisibility(final View view, int duration, final int visibility) {
        // Only a VISIBLE view is animated; any other view keeps its visibility and the given value
        // is never applied.
        if (view.getVisibility() == View.VISIBLE) {
            Animation fadeImage = FadeAnimations.createFadeOut(duration);

            fadeImage.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(visibility);
                }

            });

            view.startAnimation(fadeImage);
        }
    }

    public static void fadeOutThenHide(final View view, int duration) {
        Animation crossFade = FadeAnimations.createCrossFade(duration);

        crossFade.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This helper uses the cross-fade set, so the view first fades in, then fades out,
                // and becomes INVISIBLE only after 2*duration.
                view.setVisibility(View.INVISIBLE);
            }

        });

        view.startAnimation(crossFade);
    }
}
