/*
 * One word entry made of an id, an answer, firstColume and secondColume text, two Integer values
 * v1 and v2, two strings s1 and s2, and a confuse string.
 */
package com.seldato.base.bean;

public class WordsList {
    public Integer id;

    public String answer;

    public String firstColume;

    public String secondColume;

    public Integer v1;

    public Integer v2;

    public String s1;

    public String s2;

    public String confuse;

    public String getAnswer() {
        return answer;
    }

    public String getConfuse() {
        return confuse;
    }

    public String getFirstColume() {
        return firstColume;
    }

    public Integer getId() {
        return id;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getSecondColume() {
        return secondColume;
    }

    public Integer getV1() {
        return v1;
    }

    public Integer getV2() {
        return v2;
    }

    /**
     * All six string setters trim leading and trailing whitespace and pass null through, so "  ab
     * " is stored as "ab" and an all-space string becomes empty; assigning a public field directly
     * skips this.
     */
    public void setAnswer(String answer) {
        this.answer = answer == null ? null : answer.trim();
    }

    public void setConfuse(String confuse) {
        this.confuse = confuse == null ? null : confuse.trim();
    }

    public void setFirstColume(String firstColume) {
        this.firstColume = firstColume == null ? null : firstColume.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setS1(String s1) {
        this.s1 = s1 == null ? null : s1.trim();
    }

    public void setS2(String s2) {
        this.s2 = s2 == null ? null : s2.trim();
    }

    public void setSecondColume(String secondColume) {
        this.secondColume = secondColume == null ? null : secondColume.trim();
    }

    /**
     * v1 and v2 are Integers stored exactly as given, null included; only the string fields are
     * normalised.
     */
    public void setV1(Integer v1) {
        this.v1 = v1;
    }

    public void setV2(Integer v2) {
        this.v2 = v2;
    }
}
