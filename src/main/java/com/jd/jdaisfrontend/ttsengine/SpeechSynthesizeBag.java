package com.jd.jdaisfrontend.ttsengine;

public class SpeechSynthesizeBag {

    public String utteranceId;

    public String text;

    /**
     * getter for text
     * @hide
     */
    public String getText() {
        return text;
    }

    /**
     * getter for utterance id
     * @hide
     */
    public String getUtteranceId() {
        return utteranceId;
    }

    /**
     * setter for text, returns the text length
     */
    public int setText(String text) {
        // The field is assigned before length() is called, so null text is stored and then throws
        // NullPointerException. Example: "hello" returns 5.
        this.text = text;
        return text.length();
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

}
