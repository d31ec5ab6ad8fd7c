package com.vellanex.arabicandroid;

import java.util.HashMap;

import android.app.Application;

/**
 * The application object: device facts found by SplashActivity and the state that screens hand
 * on to each other.
 */
public class GlobalApplicationClass extends Application {

	private static GlobalApplicationClass instance;

	private boolean tablet;
	private double screenInches;
	private int density;
	private String countryName;
	private boolean slabWithHighResolution;
	private boolean slabVaryWithHighResolution;
	private String networkStatus = "";
	String subjectkey;
	private String methorednameforwebservice;
	public HashMap<String, String> responsiveUrlInfo = new HashMap<String, String>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static GlobalApplicationClass getInstance() {
		return instance;
	}

	public boolean isTablet() {
		return tablet;
	}

	public void setTablet(boolean tablet) {
		this.tablet = tablet;
	}

	public double getScreenInches() {
		return screenInches;
	}

	public void setScreenInches(double screenInches) {
		this.screenInches = screenInches;
	}

	public int getDensity() {
		return density;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public boolean isSlabWithHighResolution() {
		return slabWithHighResolution;
	}

	public void setSlabWithHighResolution(boolean slabWithHighResolution) {
		this.slabWithHighResolution = slabWithHighResolution;
	}

	public boolean isSlabVaryWithHighResolution() {
		return slabVaryWithHighResolution;
	}

	public void setSlabVaryWithHighResolution(boolean slabVaryWithHighResolution) {
		this.slabVaryWithHighResolution = slabVaryWithHighResolution;
	}

	public String getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}

	public String getSubjectkey() {
		return subjectkey;
	}

	public void setSubjectkey(String subjectkey) {
		this.subjectkey = subjectkey;
	}

	public String getMethorednameforwebservice() {
		return methorednameforwebservice;
	}

	public void setMethorednameforwebservice(String methorednameforwebservice) {
		this.methorednameforwebservice = methorednameforwebservice;
	}
}
