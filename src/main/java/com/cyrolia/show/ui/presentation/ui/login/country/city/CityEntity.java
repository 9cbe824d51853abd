package com.cyrolia.show.ui.presentation.ui.login.country.city;

/**
 * One place in a pick list: the country list that Login/countryAll answers, and the city list of
 * CityPopupWindowUtil, where choose marks the row that is picked. A country also carries the
 * dialling code that is sent with a phone number.
 */
public class CityEntity {
    private String city;
    private String areacode;
    private boolean choose;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreacode() {
        return areacode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
