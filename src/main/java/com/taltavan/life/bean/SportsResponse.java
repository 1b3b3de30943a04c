/*
 * Payload of ServerSportsResponse: one entry with an id, a golds value, a lessTime value, a name
 * and a type, plus a list of UserSportsResponse records.
 */
package com.taltavan.life.bean;

import java.util.List;

public class SportsResponse {

    /**
     * Primitive ints, so values that are never set read as 0, not null.
     */
    public int userSportId;
    public int golds;
    public int lessTime;
    public String sportName;
    public int sportType;
    /**
     * Null until set; getTodaySports returns this same list reference, not a copy.
     */
    public List<UserSportsResponse> todaySports;

    public int getGolds() {
        return golds;
    }

    public int getLessTime() {
        return lessTime;
    }

    public String getSportName() {
        return sportName;
    }

    public int getSportType() {
        return sportType;
    }

    public List<UserSportsResponse> getTodaySports() {
        return todaySports;
    }

    public int getUserSportId() {
        return userSportId;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setLessTime(int lessTime) {
        this.lessTime = lessTime;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTodaySports(List<UserSportsResponse> todaySports) {
        this.todaySports = todaySports;
    }

    public void setUserSportId(int userSportId) {
        this.userSportId = userSportId;
    }

}
