/*
 * Holds a postal address as a street part plus city, state and postcode, and compares two
 * addresses for being the same building. Each comparison first requires postcode and state to
 * agree, ignoring case, and only then hands the street parts to StreetAddress for the finer check.
 * toString leaves the state out, while toFullString includes it.
 */
package soltetix.common;

import org.apache.log4j.Logger;

public class Address {

    private static Logger logger =  Logger.getLogger(Address.class);


	private StreetAddress streetAddress;
	private String city="";
	private String state="";
	private String postcode="";

	/**
	 * isSameBuilding_MatchResult returns NOT_MATCHED itself when postcode or state differ, and
	 * otherwise passes on StreetAddress's result unchanged.
	 */
	public static int EXACT_MATCHED = 10;
	public static int RANGE_IN_RANGE_MATCHED = 9;
	public static int IN_RANGE_MATCHED = 8;

	public static int MATCHED_AFTER_FIXED_ADDRESS =1;
	
	public static int NOT_MATCHED = 0;



	public void setStreetAddressStr(String streetAddressStr){

    		streetAddress = new StreetAddress(streetAddressStr);

	}

    	public Address(String streetAddressStr, String city, String state, String postcode) {
		// constructs address from plain Strings
    		logger.debug("Try to create Address:"+
					streetAddressStr+
    					" city:"+    city+
					" state:"+	state+
					"  postcode:"+postcode);
    		this.city = city;
    		this.state = state;
    		this.postcode = postcode;
    		streetAddress = new StreetAddress(streetAddressStr);
    	}

     	public Address(StreetAddress streetAddress, String city, String state, String postcode) {

    		this.city = city;
    		this.state = state;
    		this.postcode = postcode;

    		this.streetAddress = streetAddress;
    	}


	public StreetAddress getStreetAddress() {
		return streetAddress;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getPostcode() {
		return postcode;
	}

	/**
	 * A null street, postcode or state on this side gives false, as does a null postcode or state
	 * on add2. add2 itself must not be null. When checkSubAddress is true, the street comparison
	 * uses isSameSite instead of isSameBuilding.
	 */
	public boolean isSameBuilding(Address add2, boolean checkSubAddress) {
		if(streetAddress != null && postcode != null && state != null &&
		postcode.equalsIgnoreCase(add2.getPostcode()) && state.equalsIgnoreCase(add2.getState())) {
		if(checkSubAddress)
			return streetAddress.isSameSite(add2.getStreetAddress());
		else
			return streetAddress.isSameBuilding(add2.getStreetAddress());
		}
		return false;
	}

	public int isSameBuilding_MatchResult(Address add2 ) {

		if(streetAddress != null && postcode != null && state != null &&
		postcode.equalsIgnoreCase(add2.getPostcode()) && state.equalsIgnoreCase(add2.getState())) {
		return streetAddress.isSameBuilding_MatchResult(add2.getStreetAddress());
		}
		return NOT_MATCHED;
	}


	/**
	 * Needs streetAddress to be set, since its full address is read directly.
	 */
	public String toString() {
		return streetAddress.getFullAddress() + ", " + city + " - " + postcode;
	}

	public String toFullString() {
		return streetAddress.getFullAddress() + ", " + city + " " + state + " - " + postcode;
	}
}
