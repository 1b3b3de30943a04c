/*
 * Keeps an ordered list of state-set and animator pairs. On each updateState it starts the
 * animator of the first pair that matches and cancels the previous one. currentState records the
 * matched pair and currentAnimator the running animator. A shared listener clears currentAnimator
 * when that animator ends, so endCurrentAnimator and cancelCurrentAnimator act only on an animator
 * still in progress.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * 将View的状态与ValueAnimator关联，在对应的状态进行对应的动画。
 * addStateAnimator(int[] states, ValueAnimator animator) 把状态对应的动画添加到列表中
 * endCurrentAnimator() 结束当前动画
 * updateState(int[] state) 取消当前正在发生的动画，再按规则找匹配的状态对应的动画。
 */

public final class StateListAnimatorHelper {
    /**
     * Matching takes the first hit, so a more specific state set must be added before a broader
     * one. An empty set acts as a wildcard that matches every state.
     */
    public final ArrayList<StateAnimatorEntry> stateAnimators = new ArrayList<>();

    public StateAnimatorEntry currentState = null;

    public ValueAnimator currentAnimator = null;

    /**
     * Compares by identity, so an animator ending after another has replaced it does not clear the
     * newer one.
     */
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (currentAnimator == animation) {
                currentAnimator = null;
            }
        }
    };

    /**
     * 添加状态对应的动画，并设置监听
     */
    public void addStateAnimator(int[] states, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(states, animator);
        animator.addListener(animatorListener);
        stateAnimators.add(entry);
    }

    public void endCurrentAnimator() {
        if (currentAnimator != null) {
            currentAnimator.end();
            currentAnimator = null;
        }
    }

    // 取消当前正在发生的动画，再按规则找匹配的状态对应的动画。
    public void updateState(int[] state) {

        StateAnimatorEntry element = null;
        // 找到第一个匹配当前状态的动画
        for (int i = 0, count = stateAnimators.size(); i < count; i++) {
            StateAnimatorEntry entry = stateAnimators.get(i);
            if (StateSet.stateSetMatches(entry.states, state)) {
                element = entry;
                break;
            }
        }

        // Also covers the case where there is still no match. A running animator is left alone
        // instead of being restarted.
        if (element == currentState) {
            // 匹配到的动画没有变化，无需处理。
            return;
        }

        if (currentState != null) {
            cancelCurrentAnimator();
        }

        // A null match is stored too, so the next state that does match starts its animator
        // afresh.
        currentState = element;

        if (currentState != null) {
            startAnimator(element);
        }
    }

    /**
     * 仅封装动画跟状态无关，只跟开始动画有关。
     */
    public final void startAnimator(StateAnimatorEntry state) {
        // Requires a non-null state; updateState checks this before it calls.
        currentAnimator = state.animator;
        currentAnimator.start();
    }

    public final void cancelCurrentAnimator() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
    }


    /**
     * 封装了View的状态与ValueAnimator间的映射。
     */
    public static class StateAnimatorEntry {
        public final int[] states;
        public final ValueAnimator animator;

        public StateAnimatorEntry(int[] states, ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }
}
