/*
 * Stand-in for AnyLayer (per.goweii.anylayer, served only by JitPack): the slide animators the app
 * hands to Layer.contentAnimator. Each is an ObjectAnimator on translationY that moves the target
 * in from / out to the bottom or top edge of its parent.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    /** Slides the target up from below its parent's bottom edge to its place. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", distanceToBottom(target), 0f);
    }

    /** Slides the target down from its place to below its parent's bottom edge. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), distanceToBottom(target));
    }

    /** Slides the target down from above its parent's top edge to its place. */
    public static Animator createTopInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", -distanceToTop(target), 0f);
    }

    /** Slides the target up from its place to above its parent's top edge. */
    public static Animator createTopOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), -distanceToTop(target));
    }

    /** How far down the target must move for its top to reach the parent's bottom edge. */
    private static float distanceToBottom(View target) {
        if (target.getParent() instanceof View) {
            View parent = (View) target.getParent();
            return Math.max(parent.getHeight() - target.getTop(), target.getHeight());
        }
        return target.getHeight();
    }

    /** How far up the target must move for its bottom to reach the parent's top edge. */
    private static float distanceToTop(View target) {
        return Math.max(target.getBottom(), target.getHeight());
    }
}
