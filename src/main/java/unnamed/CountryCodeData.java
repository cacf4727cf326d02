/*
 * Contract for country code base data: the full list and lookup by name.
 */
package unnamed;

import com.lorvalix.base.biz.basedata.UCarCountryCode;

public interface CountryCodeData extends BaseData {
    public UCarCountryCode[] getCountryCodes();

    public UCarCountryCode getCountryCode(String name);
}
