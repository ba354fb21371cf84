/*
 * One question and answer pair, both starting as empty text so either can be shown before it is
 * set.
 */
package com.torranix.teenpatti.model;

public class FaqItem {

    String question = "";
    String answer = "";

    public String getQuestion() {
        return this.question;
    }

    public String getAnswer() {
        return answer;
    }


    public void setQuestion(String blindAmount) {
        this.question = blindAmount;
    }

    public void setAnswer(String blindAmount) {
        this.answer = blindAmount;
    }
}
