/*
 * Holds a single rule_url string, read and written through a plain getter and setter.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

public class HtmlUrlbean {

    private String rule_url;

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }
}
