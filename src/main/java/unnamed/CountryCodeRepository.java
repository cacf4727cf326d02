/*
 * Loads country dialing codes from the shared base data on construction and tags each one with a
 * section key. Each code goes into the hot or normal list and also into the all-countries list.
 * The getters return the internal lists themselves, so a caller that sorts one, as the adapter
 * does in its constructor, also reorders the repository's list.
 */
package unnamed;

import android.text.TextUtils;

import com.lorvalix.base.biz.basedata.UCarCountryCode;

import java.util.ArrayList;


public class CountryCodeRepository {

    public boolean enabled = true;
    private ArrayList<UCarCountryCode> hotCountries = new ArrayList<>();
    private ArrayList<UCarCountryCode> normalCountries = new ArrayList<>();
    private ArrayList<UCarCountryCode> allCountries = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so the array is already filled when
     * classifyCountries reads it.
     */
    UCarCountryCode[] countryCodes = BaseDataManager.getInstance().getCountryCodes();


    public CountryCodeRepository() {
        classifyCountries();
    }

    // Hot countries get "#" as section key, others the upper-cased first letter of their spelling or "~".
    private void classifyCountries(){
        if(countryCodes != null && countryCodes.length > 0){
            for (UCarCountryCode country : countryCodes) {
                if(country.isHot == 1){
                    country.extraFlag = "#";
                    hotCountries.add(country);
                } else {
                    // A spelling of one character or none falls to "~"; "abc" gives "A".
                    if(!TextUtils.isEmpty(country.countrySpell) && country.countrySpell.length() > 1){
                        country.extraFlag = country.countrySpell.substring(0, 1).toUpperCase();
                    }else{
                        country.extraFlag = "~";
                    }
                    normalCountries.add(country);
                }
                allCountries.add(country);
            }
        }
    }

    public ArrayList<UCarCountryCode> getNormalCountries(){
        return this.normalCountries;
    }

    public ArrayList<UCarCountryCode> getAllCountries(){
        return this.allCountries;
    }

}
