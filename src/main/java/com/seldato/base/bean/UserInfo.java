/*
 * Holds one user's profile: an Integer id plus phone number, openId, head URL, name, nick name,
 * birthday, own invite code and the invite code it came from, all as strings. Getters and setters
 * pass values through as given, with no trimming or checks, and toString lists every field. It is
 * the payload of PhoneLoginResponse.
 */
package com.seldato.base.bean;

public class UserInfo {
    public Integer id;

    public String phoneNumber;

    public String openId;

    public String headUrl;

    public String name;

    public String nickName;

    /**
     * birthday is kept as a plain string; no date format is parsed or checked here.
     */
    public String birthday;

    /**
     * inviteCode and fromInviteCode are separate strings; nothing here compares them or stops them
     * from being equal.
     */
    public String inviteCode;

    public String fromInviteCode;

    public String getBirthday() {
        return birthday;
    }

    public String getFromInviteCode() {
        return fromInviteCode;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFromInviteCode(String fromInviteCode) {
        this.fromInviteCode = fromInviteCode;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Each string field is wrapped in single quotes, so a null field prints as 'null' and looks
     * the same as the text null; the Integer id is printed without quotes.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", openId='" + openId + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", fromInviteCode='" + fromInviteCode + '\'' +
                '}';
    }
}
