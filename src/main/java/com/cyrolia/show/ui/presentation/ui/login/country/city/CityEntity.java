package com.cyrolia.show.ui.presentation.ui.login.country.city;

/**
 * One place in a pick list: the country list that Login/countryAll answers, and the city list of
 * CityPopupWindowUtil, where choose marks the row that is picked.
 */
public class CityEntity {
    private String city;
    private boolean choose;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
