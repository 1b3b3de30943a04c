/*
 * Adds a WordsList payload to the ret and msg inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class WordsResponse extends BaseResponse {
    public WordsList data;

    public WordsList getData() {
        return data;
    }

    public void setData(WordsList data) {
        this.data = data;
    }
}
