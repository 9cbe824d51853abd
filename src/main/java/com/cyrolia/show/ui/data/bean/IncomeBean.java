/*
 * Seven String fields. earnbean, is_president, rmb, is_Aman, isguild and mobile can be read, while
 * rmb, is_Aman, avater, isguild and mobile can also be set, so the bean can be adjusted in place.
 * Being Serializable, it can be put into a Bundle or Intent extra.
 */
package com.cyrolia.show.ui.data.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's ID is computed from the class shape;
 * adding or removing members changes it, and copies stored earlier then fail to read back.
 */
public class IncomeBean implements Serializable {
    private String earnbean;
    private String is_Aman;
    private String is_president;
    private String rmb;
    private String avater;
    private String isguild;
    private String mobile;

    public String getEarnbean() {
        return earnbean;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public String getIs_president() {
        return is_president;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setIs_Aman(String is_Aman) {
        this.is_Aman = is_Aman;
    }

    public String getIsguild() {
        return isguild;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setIsguild(String isguild) {
        this.isguild = isguild;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
