/*
 * Keeps an integer state from 1 to 4 and, when applied to a view holder, shows at most one of
 * three child views: state 1 hides all of them, 2 shows the end view, 3 the start view and 4 the
 * middle view. Subclasses supply the three view ids, and a middle id of 0 means there is no middle
 * view, so it is skipped. isSettled reports true when there is no middle view, and otherwise
 * returns the reversed flag.
 */
package unnamed;

public abstract class AnimationStateMachine {

    /**
     * Starts at 1, so every view is hidden; a value outside 1 to 4 makes applyState change
     * nothing.
     */
    public int state = 1;

    public abstract int getDefaultId();
    public abstract int getMiddleId();
    public abstract int getStartId();
    public abstract int getEndId();

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public  boolean reversed = false;

    public final void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public final boolean isSettled() {
        if (getMiddleId() == 0)
            return true;
        return reversed;
    }

    public final void applyStartStep(AdapterViewHolder viewHolder, boolean nextStart) {
        viewHolder.setVisible(getStartId(), nextStart);
    }

    public final void applyEndStep(AdapterViewHolder viewHolder, boolean nextEnd) {
        viewHolder.setVisible(getEndId(), nextEnd);
    }

    /**
     * Skipped when the id is 0, so subclasses without a middle view can return 0 safely from
     * getMiddleId.
     */
    public final void applyMiddleStep(AdapterViewHolder viewHolder, boolean nextMiddle) {
        int middleId = getMiddleId();
        if (middleId != 0)
            viewHolder.setVisible(middleId, nextMiddle);
    }


    /**
     * setState alone changes no views, so call this afterwards to show the new state.
     */
    public void applyState(AdapterViewHolder viewHolder) {
        switch (state) {
            case 1:
                applyEndStep(viewHolder, false);
                applyStartStep(viewHolder, false);
                applyMiddleStep(viewHolder, false);
                break;
            case 2:
                applyEndStep(viewHolder, true);
                applyStartStep(viewHolder, false);
                applyMiddleStep(viewHolder, false);
                break;
            case 3:
                applyEndStep(viewHolder, false);
                applyStartStep(viewHolder, true);
                applyMiddleStep(viewHolder, false);
                break;

            case 4:
                applyEndStep(viewHolder, false);
                applyStartStep(viewHolder, false);
                applyMiddleStep(viewHolder, true);
                break;
        }
    }


}
