package com.cyrolia.show.ui.data.bean;

public class GuildIncomeBean {
}
