/*
 * Holds two int totals, friendCount and inviteGoldsSum, both zero until set and readable through
 * getters or the public fields.
 */
package com.seldato.base.bean;

public class FriendCountBean {
    public int inviteGoldsSum;

    public int friendCount;

    public int getFriendCount() {
        return friendCount;
    }

    public int getInviteGoldsSum() {
        return inviteGoldsSum;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setInviteGoldsSum(int inviteGoldsSum) {
        this.inviteGoldsSum = inviteGoldsSum;
    }
}
