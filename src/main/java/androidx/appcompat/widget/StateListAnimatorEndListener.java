package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.feed.FeedDialogs;

/** The state list animator's listener: forgets the running animator (owner.tertiary) once it ends. */
public final class StateListAnimatorEndListener extends AnimatorListenerAdapter {
    private final FeedDialogs owner;

    public StateListAnimatorEndListener(FeedDialogs owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.tertiary == animation) {
            owner.tertiary = null;
        }
    }
}
