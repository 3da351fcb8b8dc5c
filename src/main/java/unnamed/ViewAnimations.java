/*
 * Helpers that show a view with a fade or a circular reveal. fadeIn lets an optional callback
 * decide whether the drawing cache is switched on and off around the animation. circularReveal
 * reports start, end and cancel to its callback but ignores the callback's answers.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class ViewAnimations {

  /**
   * Durations in milliseconds, as passed to setDuration.
   */
  public static int SHORT_DURATION = 150;
  public static int MEDIUM_DURATION = 400;
  public static int LONG_DURATION = 800;

  public interface AnimationCallback {
    boolean shouldSkipStart(View v);
    boolean shouldSkipEnd(View v);
    boolean shouldSkipCancel(View v);
  }

  public static void fadeIn(final View view, int duration, final AnimationCallback callback) {
    view.setVisibility(View.VISIBLE);
    // Alpha starts at 0, so the view is visible but transparent until the animation raises it to
    // 1.
    view.setAlpha(0);

    ViewPropertyAnimatorListener listener = null;

    // With no callback the listener stays null, and the animation runs without any drawing cache
    // changes.
    if (callback != null) {
      listener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View v) {
          if (!callback.shouldSkipStart(v)) {
            v.setDrawingCacheEnabled(true);
          }
        }

        @Override
        public void onAnimationEnd(View v) {
          if (!callback.shouldSkipEnd(v)) {
            v.setDrawingCacheEnabled(false);
          }
        }

        @Override
        public void onAnimationCancel(View v) {}
      };
    }

    ViewCompat.animate(view)
            .alpha(1)
            .setDuration(duration)
            .setListener(listener);
  }

  /**
   * ViewAnimationUtils.createCircularReveal needs API 21.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void circularReveal(final View view, final AnimationCallback callback) {
    // The center sits 24dp from the right edge at mid-height; at a density of 3, a 1080-pixel-wide
    // view gets a cx of 1008.
    int cx = view.getWidth() - (int)TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics());
    int cy = view.getHeight() / 2;

    float startRadius = 0;
    // The larger side becomes the end radius; for example, a 1080 by 600 view gives 1080.
    float endRadius = Math.max(view.getWidth(), view.getHeight());

    final Animator reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
    view.setVisibility(View.VISIBLE);


    reveal.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        callback.shouldSkipStart(view);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        callback.shouldSkipEnd(view);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        callback.shouldSkipCancel(view);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {}
    });
    reveal.start();
  }
}
