/*
 * Callback contract through which a presenter hands the loaded country list, as CityEntity items,
 * to the screen.
 */
package com.cyrolia.show.ui.presentation.ui.login.country;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;

import java.util.List;

public interface QueryCountryInterface extends BaseUiInterface {

    void QueryAllCountry(List<CityEntity> list);
}
