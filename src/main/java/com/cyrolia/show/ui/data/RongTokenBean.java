package com.cyrolia.show.ui.data;

public class RongTokenBean {
}
