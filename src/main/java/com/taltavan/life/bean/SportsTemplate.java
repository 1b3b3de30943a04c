/*
 * Holds ids, a group, a type, a name and cal, time and golds values, all as nullable references.
 */
package com.taltavan.life.bean;

public class SportsTemplate {
    /**
     * Boxed Integer fields start as null; assigning a getter result to an int unboxes it and
     * throws NullPointerException when the value was never set.
     */
    public Integer id;
    public Integer groupid;
    public Integer sportType;
    public String sportName;
    public Integer cal;
    public Integer time;
    public Integer golds;

    public Integer getCal() {
        return cal;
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

    public Integer getTime() {
        return time;
    }

    public void setCal(Integer cal) {
        this.cal = cal;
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

    public void setTime(Integer time) {
        this.time = time;
    }


}
