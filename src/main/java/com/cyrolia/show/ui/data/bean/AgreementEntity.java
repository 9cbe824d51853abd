/*
 * Holds an agreement: its content as a list of lines, a status string and a url. It has getters
 * only, and a field that was never filled reads as null.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class AgreementEntity {
    private List<String> content;
    private String o_status;
    private String url;

    public List<String> getContent() {
        return content;
    }

    public String getO_status() {
        return o_status;
    }

    public String getUrl() {
        return url;
    }
}
