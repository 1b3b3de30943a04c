package com.seldato.base.bean;

/**
 * One cell of the word puzzle: its character and the puzzle's answer; type 0 is a plain cell.
 */
public class WordsTi {
    public String word;
    public String answer;
    public int type;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
