/*
 * Holds one city entry as a serializable bean of nullable wrapper fields with plain getters and
 * setters. Nothing is validated or derived, so each getter returns whatever the last setter
 * stored, or null if no setter ran.
 */
package com.ixratia.selectcity.mapi.shortleasecity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CityItem implements Serializable{
    /**
     * Static redirect slot in the same form the activities pass to PatchProxy.proxy; nothing in
     * this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

	private Integer cityId;
	private String cityName;
	/**
	 * Boxed Boolean, like isSendCarCity, so callers must handle null before unboxing.
	 */
	private Boolean isChain;
    private Boolean isSendCarCity;
    private Integer k;

    public Integer getCityId() {
		return cityId;
	}
	
	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}
	
	public String getCityName() {
		return cityName;
	}
	
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public Boolean getIsChain() {
		return isChain;
	}
	
	public void setIsChain(Boolean isChain) {
		this.isChain = isChain;
	}

	public Boolean getIsSendCarCity() {
		return isSendCarCity;
	}

	public void setIsSendCarCity(Boolean isSendCarCity) {
		this.isSendCarCity = isSendCarCity;
	}

    public Integer getK() {
        return k;
    }

    public void setK(Integer k) {
        this.k = k;
    }

    /**
     * 城市首字母拼音
     */
    private String py;

    private String sendScopde;

    private String v;

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getSendScopde() {
        return sendScopde;
    }

    public void setSendScopde(String sendScopde) {
        this.sendScopde = sendScopde;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
