package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class WatchTakeBean {
    private List<WatchInfo> take;
    private List<WatchInfo> watch;

    public List<WatchInfo> getTake() {
        return take;
    }

    public List<WatchInfo> getWatch() {
        return watch;
    }

    public static class WatchInfo {
    }
}
