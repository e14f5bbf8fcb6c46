package statelist;

import android.animation.ValueAnimator;

/** One entry of a state list animator: the view states it answers and its animator. */
public final class AnimatorStateTuple {
    public final int[] specs;
    public final ValueAnimator animator;

    public AnimatorStateTuple(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
