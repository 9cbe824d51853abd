/*
 * Holds a gift summary for an anchor: an image, an integer coin total and two lists of
 * LargessAnchorSummary entries. There is no logic beyond storage.
 */
package com.cyrolia.show.ui.data.bean.vod;

import java.util.List;

public class LargessAnchorBean {
    private String ali_img;
    /**
     * coinbalancesum is an int and starts at 0, while both lists stay null until set.
     */
    private int coinbalancesum;
    private List<LargessAnchorSummary> coinall;
    private List<LargessAnchorSummary> list;

    /**
     * getImg and setImg work on the field ali_img.
     */
    public String getImg() {
        return ali_img;
    }

    public void setImg(String img) {
        this.ali_img = img;
    }

    public int getCoinbalancesum() {
        return coinbalancesum;
    }

    public void setCoinbalancesum(int coinbalancesum) {
        this.coinbalancesum = coinbalancesum;
    }

    public List<LargessAnchorSummary> getCoinall() {
        return coinall;
    }

    public void setCoinall(List<LargessAnchorSummary> coinall) {
        this.coinall = coinall;
    }

    public List<LargessAnchorSummary> getList() {
        return list;
    }

    public void setList(List<LargessAnchorSummary> list) {
        this.list = list;
    }
}
