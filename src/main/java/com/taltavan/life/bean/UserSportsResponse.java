/*
 * Holds a record with ids for a template, group and user, a state, two timestamps, the same name,
 * type, time, golds and cal fields that SportsTemplate has, and a separate start time.
 */
package com.taltavan.life.bean;

import java.util.Date;

public class UserSportsResponse {

    /**
     * Boxed Integers are null when unset, and unboxing a null getter result into an int throws
     * NullPointerException.
     */
    public Integer id;
    /**
     * Same Integer type as SportsTemplate.id.
     */
    public Integer sportsTemplateId;
    public Integer state;
    public Integer groupid;
    public Integer uid;
    /**
     * java.util.Date is mutable and the getters return the stored instance, so a caller that
     * changes it changes this record.
     */
    public Date createTime;
    public Date updateTime;
    public String sportName;
    public Integer sportType;
    public Integer time;
    public Integer golds;
    public Integer cal;

    /**
     * A primitive long, unlike the other numeric fields, so it reads 0 rather than null until
     * setStartTime is called.
     */
    public long startTime;

    public Integer getCal() {
        return cal;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getGolds() {
        return golds;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public Integer getId() {
        return id;
    }

    public String getSportName() {
        return sportName;
    }

    public Integer getSportType() {
        return sportType;
    }

    public Integer getSportsTemplateId() {
        return sportsTemplateId;
    }

    public long getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getUid() {
        return uid;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setCal(Integer cal) {
        this.cal = cal;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setGolds(Integer golds) {
        this.golds = golds;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setSportType(Integer sportType) {
        this.sportType = sportType;
    }

    public void setSportsTemplateId(Integer sportsTemplateId) {
        this.sportsTemplateId = sportsTemplateId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
