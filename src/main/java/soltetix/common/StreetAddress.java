/*
 * Splits a street address into sub-address, street number, number suffix, street name, street type
 * and compass suffix, and compares two addresses to decide whether they share a building or a
 * site. The string constructor upper-cases and normalizes the text, takes any part before the
 * first comma as a sub-address, scans backwards for the street number, and then reads the type,
 * name and compass suffix from the tokens after it. The component constructor takes the parts
 * directly and builds fullAddress from toString. Both constructors expand abbreviations through
 * the two static tables. isSameBuilding and its graded twin test the full text, then the text with
 * numbers removed, then the street type, and hand number comparison to range- and parity-aware
 * helpers; isSameSite adds a sub-address number check.
 */
package soltetix.common;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Every field is assigned only inside the constructors, and the public methods only read them, so
 * an instance behaves as a fixed value once it is built.
 */
public class StreetAddress
{
	private static Logger logger = Logger.getLogger( StreetAddress.class );
	/**
	 * Holds the upper-cased, normalized input in the string constructor, or the upper-cased
	 * toString result in the component constructor; both isSameBuilding methods compare this text
	 * first, so a parsed "ST" and a component-built "STREET" differ at that step.
	 */
	private String fullAddress = "";
	private String streetNumber;
	private String streetNumberSuffix;
	private String streetName;
	private String streetType;
	private String streetTypeSuffix;
	/**
	 * The sub-address fields stay null when the string constructor finds neither a street number
	 * after the first token nor a comma-separated sub-address; the component constructor never
	 * sets subAddressInformation.
	 */
	private String subAddressNumber = null;
	private String subAddressType = null;
	private String subAddressInformation = null;

	/**
	 * Maps upper-case street type abbreviations to full words, and some full words have two keys,
	 * e.g. CT and CRT both give COURT. Lookups need an exact key match, so a lower-case or unknown
	 * type is kept as written.
	 */
	final static Hashtable<String, String> STREET_TYPE_ABB_MAP;
	static {
		STREET_TYPE_ABB_MAP = new Hashtable<String, String>();
		STREET_TYPE_ABB_MAP.put( "ALLY", "ALLEY" );
		STREET_TYPE_ABB_MAP.put( "ALWY", "ALLEYWAY" );
		STREET_TYPE_ABB_MAP.put( "ARC", "ARCADE" );
		STREET_TYPE_ABB_MAP.put( "AVE", "AVENUE" );
		STREET_TYPE_ABB_MAP.put( "BLK", "BLOCK" );
		STREET_TYPE_ABB_MAP.put( "BVD", "BOULEVARD" );
		STREET_TYPE_ABB_MAP.put( "BLVD", "BOULEVARD" );
		STREET_TYPE_ABB_MAP.put( "BDGE", "BRIDGE" );
		STREET_TYPE_ABB_MAP.put( "BDWY", "BROADWAY" );
		STREET_TYPE_ABB_MAP.put( "BYPA", "BYPASS" );
		STREET_TYPE_ABB_MAP.put( "BYWY", "BYWAY" );
		STREET_TYPE_ABB_MAP.put( "CAUS", "CAUSEWAY" );
		STREET_TYPE_ABB_MAP.put( "CN", "CENTRAL" );
		STREET_TYPE_ABB_MAP.put( "CTR", "CENTRE" );
		STREET_TYPE_ABB_MAP.put( "CNWY", "CENTREWAY" );
		STREET_TYPE_ABB_MAP.put( "CH", "CHASE" );
		STREET_TYPE_ABB_MAP.put( "CIR", "CIRCLE" );
		STREET_TYPE_ABB_MAP.put( "CCT", "CIRCUIT" );
		STREET_TYPE_ABB_MAP.put( "CL", "CLOSE" );
		STREET_TYPE_ABB_MAP.put( "CON", "CONCOURSE" );
		STREET_TYPE_ABB_MAP.put( "CNR", "CORNER" );
		STREET_TYPE_ABB_MAP.put( "CT", "COURT" );
		STREET_TYPE_ABB_MAP.put( "CRT", "COURT" );
		STREET_TYPE_ABB_MAP.put( "CTYD", "COURTYARD" );
		STREET_TYPE_ABB_MAP.put( "CRES", "CRESCENT" );
		STREET_TYPE_ABB_MAP.put( "CRS", "CRESCENT" );
		STREET_TYPE_ABB_MAP.put( "CRST", "CREST" );
		STREET_TYPE_ABB_MAP.put( "CRSS", "CROSS" );
		STREET_TYPE_ABB_MAP.put( "CRSG", "CROSSING" );
		STREET_TYPE_ABB_MAP.put( "CRD", "CROSSROAD" );
		STREET_TYPE_ABB_MAP.put( "COWY", "CROSSWAY" );
		STREET_TYPE_ABB_MAP.put( "DEVN", "DEVIATION" );
		STREET_TYPE_ABB_MAP.put( "DSTR", "DISTRIBUTOR" );
		STREET_TYPE_ABB_MAP.put( "DR", "DRIVE" );
		STREET_TYPE_ABB_MAP.put( "DRV", "DRIVE" );
		STREET_TYPE_ABB_MAP.put( "DRWY", "DRIVEWAY" );
		STREET_TYPE_ABB_MAP.put( "ELB", "ELBOW" );
		STREET_TYPE_ABB_MAP.put( "ENT", "ENTRANCE" );
		STREET_TYPE_ABB_MAP.put( "ESP", "ESPLANADE" );
		STREET_TYPE_ABB_MAP.put( "EST", "ESTATE" );
		STREET_TYPE_ABB_MAP.put( "EXP", "EXPRESSWAY" );
		STREET_TYPE_ABB_MAP.put( "EX", "EXTENSION" );
		STREET_TYPE_ABB_MAP.put( "FAWY", "FAIRWAY" );
		STREET_TYPE_ABB_MAP.put( "FTRK", "FIRE TRACK" );
		STREET_TYPE_ABB_MAP.put( "FIT", "FIRETRAIL" );
		STREET_TYPE_ABB_MAP.put( "FSHR", "FORESHORE" );
		STREET_TYPE_ABB_MAP.put( "FORM", "FORMATION" );
		STREET_TYPE_ABB_MAP.put( "FWY", "FREEWAY" );
		STREET_TYPE_ABB_MAP.put( "FRNT", "FRONT" );
		STREET_TYPE_ABB_MAP.put( "FRTG", "FRONTAGE" );
		STREET_TYPE_ABB_MAP.put( "GAP", "GAP" );
		STREET_TYPE_ABB_MAP.put( "GDN", "GARDEN" );
		STREET_TYPE_ABB_MAP.put( "GDNS", "GARDENS" );
		STREET_TYPE_ABB_MAP.put( "GTE", "GATE" );
		STREET_TYPE_ABB_MAP.put( "GRA", "GRANGE" );
		STREET_TYPE_ABB_MAP.put( "GRN", "GREEN" );
		STREET_TYPE_ABB_MAP.put( "GRND", "GROUND" );
		STREET_TYPE_ABB_MAP.put( "GR", "GROVE" );
		STREET_TYPE_ABB_MAP.put( "GLY", "GULLY" );
		STREET_TYPE_ABB_MAP.put( "HTS", "HEIGHTS" );
		STREET_TYPE_ABB_MAP.put( "HRD", "HIGHROAD" );
		STREET_TYPE_ABB_MAP.put( "HWY", "HIGHWAY" );
		STREET_TYPE_ABB_MAP.put( "HILL", "HILL" );
		STREET_TYPE_ABB_MAP.put( "INTG", "INTERCHANGE" );
		STREET_TYPE_ABB_MAP.put( "INTN", "INTERSECTION" );
		STREET_TYPE_ABB_MAP.put( "JNC", "JUNCTION" );
		STREET_TYPE_ABB_MAP.put( "LDG", "LANDING" );
		STREET_TYPE_ABB_MAP.put( "LNWY", "LANEWAY" );
		STREET_TYPE_ABB_MAP.put( "LT", "LITTLE" );
		STREET_TYPE_ABB_MAP.put( "LKT", "LOOKOUT" );
		STREET_TYPE_ABB_MAP.put( "LR", "LOWER" );
		STREET_TYPE_ABB_MAP.put( "MWY", "MOTORWAY" );
		STREET_TYPE_ABB_MAP.put( "MT", "MOUNT" );
		STREET_TYPE_ABB_MAP.put( "OTLK", "OUTLOOK" );
		STREET_TYPE_ABB_MAP.put( "PDE", "PARADE" );
		STREET_TYPE_ABB_MAP.put( "PKLD", "PARKLANDS" );
		STREET_TYPE_ABB_MAP.put( "PKWY", "PARKWAY" );
		STREET_TYPE_ABB_MAP.put( "PHWY", "PATHWAY" );
		STREET_TYPE_ABB_MAP.put( "PIAZ", "PIAZZA" );
		STREET_TYPE_ABB_MAP.put( "PL", "PLACE" );
		STREET_TYPE_ABB_MAP.put( "PLAT", "PLATEAU" );
		STREET_TYPE_ABB_MAP.put( "PLZA", "PLAZA" );
		STREET_TYPE_ABB_MAP.put( "PKT", "POCKET" );
		STREET_TYPE_ABB_MAP.put( "PNT", "POINT" );
		STREET_TYPE_ABB_MAP.put( "PROM", "PROMENADE" );
		STREET_TYPE_ABB_MAP.put( "QDGL", "QUADRANGLE" );
		STREET_TYPE_ABB_MAP.put( "QDRT", "QUADRANT" );
		STREET_TYPE_ABB_MAP.put( "QY", "QUAY" );
		STREET_TYPE_ABB_MAP.put( "QYS", "QUAYS" );
		STREET_TYPE_ABB_MAP.put( "RMBL", "RAMBLE" );
		STREET_TYPE_ABB_MAP.put( "RNGE", "RANGE" );
		STREET_TYPE_ABB_MAP.put( "RCH", "REACH" );
		STREET_TYPE_ABB_MAP.put( "RES", "RESERVE" );
		STREET_TYPE_ABB_MAP.put( "RTT", "RETREAT" );
		STREET_TYPE_ABB_MAP.put( "RDGE", "RIDGE" );
		STREET_TYPE_ABB_MAP.put( "RGWY", "RIDGEWAY" );
		STREET_TYPE_ABB_MAP.put( "ROWY", "RIGHT OF WAY" );
		STREET_TYPE_ABB_MAP.put( "RVR", "RIVER" );
		STREET_TYPE_ABB_MAP.put( "RVWY", "RIVERWAY" );
		STREET_TYPE_ABB_MAP.put( "RVRA", "RIVIERA" );
		STREET_TYPE_ABB_MAP.put( "RD", "ROAD" );
		STREET_TYPE_ABB_MAP.put( "RDS", "ROADS" );
		STREET_TYPE_ABB_MAP.put( "RDSD", "ROADSIDE" );
		STREET_TYPE_ABB_MAP.put( "RDWY", "ROADWAY" );
		STREET_TYPE_ABB_MAP.put( "RNDE", "RONDE" );
		STREET_TYPE_ABB_MAP.put( "RSBL", "ROSEBOWL" );
		STREET_TYPE_ABB_MAP.put( "RTY", "ROTARY" );
		STREET_TYPE_ABB_MAP.put( "RND", "ROUND" );
		STREET_TYPE_ABB_MAP.put( "RTE", "ROUTE" );
		STREET_TYPE_ABB_MAP.put( "SWY", "SERVICE WAY" );
		STREET_TYPE_ABB_MAP.put( "SDNG", "SIDING" );
		STREET_TYPE_ABB_MAP.put( "SLPE", "SLOPE" );
		STREET_TYPE_ABB_MAP.put( "SND", "SOUND" );
		STREET_TYPE_ABB_MAP.put( "S", "SOUTH" );
		STREET_TYPE_ABB_MAP.put( "SE", "SOUTH EAST" );
		STREET_TYPE_ABB_MAP.put( "SW", "SOUTH WEST" );
		STREET_TYPE_ABB_MAP.put( "SQ", "SQUARE" );
		STREET_TYPE_ABB_MAP.put( "SHWY", "STATE HIGHWAY" );
		STREET_TYPE_ABB_MAP.put( "STRA", "STRAND" );
		STREET_TYPE_ABB_MAP.put( "ST", "STREET" );
		STREET_TYPE_ABB_MAP.put( "STRP", "STRIP" );
		STREET_TYPE_ABB_MAP.put( "SBWY", "SUBWAY" );
		STREET_TYPE_ABB_MAP.put( "TCE", "TERRACE" );
		STREET_TYPE_ABB_MAP.put( "THOR", "THOROUGHFARE" );
		STREET_TYPE_ABB_MAP.put( "TLWY", "TOLLWAY" );
		STREET_TYPE_ABB_MAP.put( "TWRS", "TOWERS" );
		STREET_TYPE_ABB_MAP.put( "TRK", "TRACK" );
		STREET_TYPE_ABB_MAP.put( "TRL", "TRAIL" );
		STREET_TYPE_ABB_MAP.put( "TRLR", "TRAILER" );
		STREET_TYPE_ABB_MAP.put( "TRI", "TRIANGLE" );
		STREET_TYPE_ABB_MAP.put( "TKWY", "TRUNKWAY" );
		STREET_TYPE_ABB_MAP.put( "UPAS", "UNDERPASS" );
		STREET_TYPE_ABB_MAP.put( "UP", "UPPER" );
		STREET_TYPE_ABB_MAP.put( "VDCT", "VIADUCT" );
		STREET_TYPE_ABB_MAP.put( "VLLS", "VILLAS" );
		STREET_TYPE_ABB_MAP.put( "VSTA", "VISTA" );
		STREET_TYPE_ABB_MAP.put( "WKWY", "WALKWAY" );
		STREET_TYPE_ABB_MAP.put( "W", "WEST" );
		STREET_TYPE_ABB_MAP.put( "WHRF", "WHARF" );
	}
	/**
	 * Maps sub-address type words to a canonical form with the same exact-key rule, so APP and APT
	 * both become APARTMENT; it is read by SubStreet and by the component constructor.
	 */
	final static Hashtable<String, String> SUB_ADDRESS_TYPE_ABB_MAP;
	static {
		SUB_ADDRESS_TYPE_ABB_MAP = new Hashtable<String, String>();
		SUB_ADDRESS_TYPE_ABB_MAP.put( "APP", "APARTMENT" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "APT", "APARTMENT" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "FLAT", "FLAT" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "FLOOR", "FLOOR" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "GROUND", "GROUND" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "HOUSE", "HOUSE" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "LEVEL", "LEVEL" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "LOT", "LOT" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "PIER", "PIER" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "ROOM", "ROOM" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "SHOP", "SHOP" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "SITE", "SITE" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "SQ", "SQ" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "STUDIO", "STUDIO" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "SUITE", "SUITE" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "TENOCY", "TENANCY" );
		SUB_ADDRESS_TYPE_ABB_MAP.put( "UNIT", "UNIT" );
	}

	/**
	 * Builds an address from parts the caller has already split. A type is expanded only when it
	 * exactly matches a table key, so a streetType of "st" stays "st" and only becomes ST in
	 * fullAddress through the final upper-casing.
	 */
	public StreetAddress( String streetNumber, String streetNumberSuffix, String streetName,
			String streetType, String streetTypeSuffix,
			String subAddressNumber, String subAddressType )
	{
		this.streetNumber = streetNumber;
		this.streetNumberSuffix = streetNumberSuffix;
		this.streetName = streetName;
		this.streetType = streetType;
		this.streetTypeSuffix = streetTypeSuffix;
		this.subAddressNumber = subAddressNumber;
		this.subAddressType = subAddressType;

		// The null check must come first because Hashtable.get throws on a null key.
		if( streetType != null && streetType.length() > 0
				&& STREET_TYPE_ABB_MAP.get( streetType ) != null )
		{
			this.streetType = STREET_TYPE_ABB_MAP.get( streetType );
		}

		if( subAddressType != null && subAddressType.length() > 0
				&& SUB_ADDRESS_TYPE_ABB_MAP.get( subAddressType ) != null )
		{
			this.subAddressType = SUB_ADDRESS_TYPE_ABB_MAP.get( subAddressType );
		}

		// This must run after every field is set because toString reads them all; e.g. (5, "",
		// SMITH, ST, null, 3, UNIT) gives "UNIT 3, 5 SMITH STREET".
		fullAddress = this.toString().toUpperCase();
	}

	/**
	 * A null argument fails at toUpperCase. The steps run in this order: normalize the text, split
	 * off an explicit sub-address, find the street number from the end, look for a range start and
	 * a sub-address before it, then read the type, name and compass suffix after it, and finally
	 * let the comma part override the sub-address.
	 */
	public StreetAddress( String streetAddress )
	{
		if( logger.isDebugEnabled() )
		{
			logger.debug( "Try to create a StreetAddress:" + streetAddress );
		}

		fullAddress = streetAddress.toUpperCase();
		// Each dash or tilde, together with any spaces around it, becomes " - ", so a range always
		// splits into three tokens; e.g. "11-21" becomes "11 - 21".
		fullAddress = fullAddress.replaceAll( "\\s*[-~]\\s*", " - " );
		// Dots become spaces; the first "number/number" becomes "number, number" so the part before
		// the comma is picked up as the sub address
		fullAddress = fullAddress.replaceAll( "\\.", " " );
		// For example, "3/12 SMITH ST" becomes "3, 12 SMITH ST", so "3" is the sub-address text.
		fullAddress = fullAddress.replaceFirst( "([0-9])\\s*\\/\\s*([0-9])", "$1, $2" );

		// The part before the first "," is the sub address, the rest is joined as the street address
		String[] subAddressTokens = fullAddress.split( "\\s*,\\s*" );
		String theAddress = null;
		boolean explicitSubAddress = false;
		// When a comma is present, the pieces after the first are joined with single spaces, so
		// "UNIT 5, 12 SMITH ST" gives theAddress "12 SMITH ST". Without a comma the whole text is
		// parsed, and a sub-address can still be found before the street number.
		if( subAddressTokens.length > 1 )
		{
			explicitSubAddress = true;
			for( int i = 1; i < subAddressTokens.length; i++ )
			{
				theAddress = ( theAddress == null ) ? subAddressTokens[i] : theAddress + " " + subAddressTokens[i];
			}
		}
		else
		{
			theAddress = fullAddress;
		}

		// The tokens are already upper case, which the exact-key table lookups and the [A-Z]
		// pattern in findSubStreet rely on.
		String[] tokens = theAddress.split( "\\s+" );
		int len = tokens.length;

		// Parse street number backwards so to match pattern 11-21
		int stNumIndex = -1;
		// Because the scan starts at the end, the last token that holds a digit wins, so in "11 -
		// 21" the number is 21 and 11 is picked up later as the range start. find() matches digits
		// anywhere in a token: "435A" gives 435 with suffix A, and "B12" gives 12 with an empty
		// suffix. stNumIndex stays -1 when no token has a digit.
		for ( int i = len - 1; i >= 0; i-- )
		{
			String token = tokens[i];
			Pattern pat = Pattern.compile( "([0-9]+)(\\w*)" );
			Matcher matcher = pat.matcher( token );
			if( matcher.find() )
			{
				try
				{
					streetNumber = matcher.group( 1 );
					streetNumberSuffix = matcher.group( 2 );
					stNumIndex = i;
					logger.debug( "Found Street Number:" + streetNumber + " streetNumberSuffix:" + streetNumberSuffix
							+ " stNumIndex:" + stNumIndex );
					break; // found the street number, break
				}
				catch ( Exception ex )
				{
					logger.warn( "Invalid Street number:" + token );
				}
			}
		}

		// This block runs only when the number is not the first token; when it is first, or when
		// no number was found, the sub-address fields keep their initial null values.
		if( stNumIndex > 0 ) // found street number, now try search subaddress before
		{
			// Now try anchor the subaddress NUMBER and TYPE
			int streetNumberFrom = 0; // start of a street number range such as 1 - 3
			// For "11 - 21 SMITH ST" the tokens are [11, -, 21, SMITH, ST] and stNumIndex is 2, so
			// tokens[0] parses to 11 and streetNumber becomes "11 - 21". If that token is not an
			// integer, or the dash is the first token so stNumIndex - 2 is out of range, the
			// exception is caught and the number stays single.
			if( tokens[stNumIndex - 1].equalsIgnoreCase( "-" ) )
			{
				try
				{
					streetNumberFrom = Integer.parseInt( tokens[stNumIndex - 2] );
					streetNumber = streetNumberFrom + " - " + streetNumber;
					logger.debug( "Found range Street Number:" + streetNumber );
				}
				catch ( Exception ex )
				{
					logger.warn( "Street data missing street range number:" + this.fullAddress );
				}
			}

			// The sub-address search starts just before the number, or before the range start when
			// a range was found; in the range example above it starts at -1, so findSubStreet
			// searches nothing and returns empty information.
			int subAddrIndex = ( streetNumberFrom == 0 ) ? stNumIndex - 1 : stNumIndex - 3;
			SubStreet subStreet = findSubStreet( tokens, subAddrIndex );
			subAddressNumber = subStreet.number;
			subAddressType = subStreet.type;
			subAddressInformation = subStreet.information;
		}

		// This needs a token after the number. In "435 A SMITH ST" the A becomes the suffix and
		// stNumIndex moves onto it, so the name starts after A; a suffix already taken from the
		// number token, such as in "435A", prevents this.
		if( stNumIndex >= 0 && stNumIndex < len - 1 )
		{
			// A single letter right after the street number is the street number suffix, e.g. 435 A
			if( ( streetNumberSuffix == null || streetNumberSuffix.length() == 0 )
					&& tokens[stNumIndex + 1].matches( "^[a-zA-Z]$" ) )
			{
				// This street number suffix can only be 1 char
				streetNumberSuffix = tokens[stNumIndex + 1];
				stNumIndex++;
			}
		}

		// Parse street name information, include type, name, and suffix
		int streetTypeIndex = len - 1;
		// At least two tokens must follow the number, so in "12 WEST" the word WEST stays the
		// street type rather than becoming a suffix. When no street number was found, no compass
		// suffix is taken.
		if( stNumIndex >= 0 && stNumIndex < len - 2 ) // based on the stNumIndex, check if can continue
		{
			if( tokens[len - 1].equalsIgnoreCase( "EAST" ) )
			{
				streetTypeSuffix = tokens[len - 1];
				streetTypeIndex = len - 2;
			}
			else if( tokens[len - 1].equalsIgnoreCase( "SOUTH" ) )
			{
				streetTypeSuffix = tokens[len - 1];
				streetTypeIndex = len - 2;
			}
			else if( tokens[len - 1].equalsIgnoreCase( "WEST" ) )
			{
				streetTypeSuffix = tokens[len - 1];
				streetTypeIndex = len - 2;
			}
			else if( tokens[len - 1].equalsIgnoreCase( "NORTH" ) )
			{
				streetTypeSuffix = tokens[len - 1];
				streetTypeIndex = len - 2;
			}
		}

		// The type is the last token not taken as a compass suffix, and the name is every token
		// between the number (or its suffix) and the type. With stNumIndex at -1 the name starts
		// at the first token, so "SMITH ST" gives name SMITH and type ST.
		streetType = tokens[streetTypeIndex];
		streetName = "";
		for ( int i = stNumIndex + 1; i < streetTypeIndex; i++ )
		{
			streetName = streetName + tokens[i] + " ";
		}
		streetName = streetName.trim();

		// cannot get enough street info, use the full data
		if( streetName.length() == 0 )
		{
			// For example, "12 SMITH" leaves no tokens between the number and the type, so SMITH
			// becomes the name and the type becomes null; a one-token address ends the same way.
			streetName = streetType;
			streetType = null;
		}

		// Expansion happens after the name fallback, so a token moved into the name is never
		// expanded; ST becomes STREET, and an unknown type stays as written.
		if( streetType != null && streetType.length() > 0
				&& STREET_TYPE_ABB_MAP.get( streetType ) != null )
		{
			streetType = STREET_TYPE_ABB_MAP.get( streetType );
		}

		// Get the more sub address information
		if( explicitSubAddress )
		{
			// The part before the first comma replaces any sub-address found before the street
			// number, and its tokens are searched from the end. "UNIT 5" gives type UNIT and
			// number 5, while "5" alone gives number 5 with type " " (a single space), because no
			// token comes before it.
			tokens = subAddressTokens[0].split( "\\s+" );
			SubStreet subStreet = findSubStreet( tokens, tokens.length - 1 );
			subAddressNumber = subStreet.number;
			subAddressType = subStreet.type;
			subAddressInformation = subStreet.information;
		}

		if( logger.isDebugEnabled() )
		{
			logger.debug( "After unify the address become:" + this );
			logger.debug( "Full Address String:" + fullAddress );
		}
	}

	/**
	 * The rules are tried in order and the first one that holds gives true. The first compares the
	 * stored full text; the second needs identical text once digits and punctuation are removed,
	 * plus street numbers that insideBuilding accepts.
	 */
	public boolean isSameBuilding( StreetAddress address )
	{
		if( fullAddress.equalsIgnoreCase( address.getFullAddress() ) )
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug( "isSameBuilding(). Has same fullAddress" );
			}
			return true;
		}

		// Both hasStreetNumber checks must come before insideBuilding, which calls split on both
		// street numbers.
		if( this.getFullAddressWithoutNumber().equalsIgnoreCase( address.getFullAddressWithoutNumber() )
				&& this.hasStreetNumber() && address.hasStreetNumber()
				&& this.insideBuilding( address.getStreetNumber() ) )
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug( "isSameBuilding(). Has same fullAddressWithoutNumber and insideBuilding" );
			}
			return true;
		}

		// Ensure the streetType is not null
		if( streetType != null )
		{
			// When this address has a type, this branch checks only that both addresses are
			// complete, that the types are equal ignoring case, and that insideBuilding accepts
			// the numbers.
			return ( this.isCompleteStreetAddress() && address.isCompleteStreetAddress()
					&& streetType.equalsIgnoreCase( address.getStreetType() )
					&& this.insideBuilding( address.getStreetNumber() ) );
		}
		// If both have streetType empty, lower the bar to say "SameBuilding" as them both have a Street Number
		// User has to review non-strict matched data.
		else if( address.getStreetType() == null )
		{
			// This address has no type, so a match needs the other to have no type as well, plus
			// two street numbers that insideBuilding accepts; when only the other has a type, the
			// result is false.
			return ( this.hasStreetNumber() && address.hasStreetNumber()
					&& this.insideBuilding( address.getStreetNumber() ) );
		}
		else
		{
			return false;
		}
	}

	/**
	 * A graded form of isSameBuilding that uses the same three rules and returns an Address match
	 * constant. A positive value from insideBuilding_MatchResult counts as a match, and a failed
	 * number check under the second rule falls through to the type rule instead of returning.
	 */
	public int isSameBuilding_MatchResult( StreetAddress address )
	{
		if( fullAddress.equalsIgnoreCase( address.getFullAddress() ) )
		{
			if( logger.isDebugEnabled() )
			{
				logger.debug( "isSameBuilding(). Has same fullAddress" );
			}
			return Address.EXACT_MATCHED;
		}
		else if( this.getFullAddressWithoutNumber().equalsIgnoreCase( address.getFullAddressWithoutNumber() )
				&& this.hasStreetNumber() && address.hasStreetNumber() )
		{
			int result = this.insideBuilding_MatchResult( address.getStreetNumber() );
			if( result > 0 )
			{
				if( logger.isDebugEnabled() )
				{
					logger.debug( "isSameBuilding(). Has same fullAddressWithoutNumber and insideBuilding" );
				}
				return result;
			}

		}

		// Ensure the streetType is not null
		if( streetType != null )
		{
			if( this.isCompleteStreetAddress() && address.isCompleteStreetAddress()
					&& streetType.equalsIgnoreCase( address.getStreetType() ) )
			{
				int result = this.insideBuilding_MatchResult( address.getStreetNumber() );
				if( result > 0 )
				{
					return result;
				}
			}
			// Any miss under the type rule ends the comparison here; the rule for addresses
			// without a type is not tried.
			return Address.NOT_MATCHED;
		}
		// If both have streetType empty, lower the bar to say "SameBuilding" as them both have a Street Number
		// User has to review non-strict matched data.
		else if( address.getStreetType() == null
				&& this.hasStreetNumber() && address.hasStreetNumber() )
		{
			int result = this.insideBuilding_MatchResult( address.getStreetNumber() );
			if( result > 0 )
			{
				return result;
			}
			return Address.NOT_MATCHED;
		}
		else
		{
			return Address.NOT_MATCHED;
		}
	}

	/**
	 * Needs the same building plus sub-address numbers that are equal ignoring case. When the
	 * other address has no sub-address number, this one must have none or an empty one, so "UNIT
	 * 3, 12 SMITH ST" against "12 SMITH ST" is false.
	 */
	public boolean isSameSite( StreetAddress address )
	{
		if( isSameBuilding( address ) )
		{
			if( address.getSubAddressNumber() != null )
			{
				return ( subAddressNumber != null
						&& subAddressNumber.equalsIgnoreCase( address.getSubAddressNumber() ) );
			}
			else
			{
				return ( subAddressNumber == null || subAddressNumber.length() == 0 );
			}
		}
		return false;
	}

	/**
	 * Both parity helpers return false for text that is not a decimal int, such as "12A", "" or a
	 * value beyond the int range, so such numbers never pass a parity test; a negative odd value
	 * leaves a remainder of -1, which isOddNumber still counts as odd.
	 */
	private boolean isEvenNumber( String num )
	{
		try
		{
			return ( Integer.parseInt( num ) % 2 == 0 );
		}
		catch ( Exception ex )
		{
			return false;
		}
	}

	private boolean isOddNumber( String num )
	{
		try
		{
			return ( Integer.parseInt( num ) % 2 != 0 );
		}
		catch ( Exception ex )
		{
			return false;
		}
	}

	// Cases handled:
	// 1. a single number or a number range on either side
	// 2. ranges only match numbers of the same parity (odd with odd, even with even)
	// 3. two ranges match when they overlap
	private int insideBuilding_MatchResult( String stNumber )
	{
		boolean ajustNumber = false;
		// Identical strings return EXACT_MATCHED at once; otherwise each number is split on
		// dashes, with optional spaces around them, into one part or into the two ends of a range.
		if( streetNumber.equalsIgnoreCase( stNumber ) )
		{
			return Address.EXACT_MATCHED;
		}

		// This streetNumber must not be null; the callers check hasStreetNumber or
		// isCompleteStreetAddress first.
		String[] myNumbers = streetNumber.split( "\\s*-\\s*" );
		String[] theNumbers = stNumber.split( "\\s*-\\s*" );

		if( theNumbers.length > 1 ) // 2| | theNumber is a range
		{
			if( myNumbers.length > 1 ) // 2|2| theNumber and myNumber are both number range
			{
				if( myNumbers[0].equalsIgnoreCase( theNumbers[0] ) &&
						myNumbers[1].equalsIgnoreCase( theNumbers[1] ) ) // 2|2|[same]
				{
					if( ajustNumber )
					{
						return Address.MATCHED_AFTER_FIXED_ADDRESS;
					}
					else
					{
						return Address.EXACT_MATCHED;
					}
				}
				else if( ( isOddNumber( theNumbers[0] ) && isOddNumber( theNumbers[1] ) &&
						isOddNumber( myNumbers[0] ) && isOddNumber( myNumbers[1] ) )
						||
						( isEvenNumber( theNumbers[0] ) && isEvenNumber( theNumbers[1] ) &&
								isEvenNumber( myNumbers[0] ) && isEvenNumber( myNumbers[1] ) ) ) // 2|2|[both overlapping
																									// or covered?]
				{
					// Overlap needs all four ends to share one parity, and the bounds are
					// inclusive. For example, mine "10 - 20" and theirs "16 - 30" overlap because
					// 16 lies within 10..20, giving RANGE_IN_RANGE_MATCHED, while "1 - 5" against
					// "7 - 9" gives NOT_MATCHED.
					int myFrom = Integer.parseInt( myNumbers[0] );
					int myTo = Integer.parseInt( myNumbers[1] );
					int theFrom = Integer.parseInt( theNumbers[0] );
					int theTo = Integer.parseInt( theNumbers[1] );
					if( ( theFrom >= myFrom && theFrom <= myTo )
							|| ( myFrom >= theFrom && myFrom <= theTo ) )
					{
						if( ajustNumber )
						{
							return Address.MATCHED_AFTER_FIXED_ADDRESS;
						}
						else
						{
							return Address.RANGE_IN_RANGE_MATCHED;
						}
					}
					else
					{
						return Address.NOT_MATCHED;
					}
				}
				else
				{
					return Address.NOT_MATCHED;
				}
			}
			else if( isEvenNumber( myNumbers[0] ) ) // 2|1{even}| theNumber is a range of even number
			{
				// My single number must share the parity of both ends of their range and lie
				// between them, inclusive. For example, 14 against "10 - 20" is IN_RANGE_MATCHED,
				// while 14 against "11 - 21" is NOT_MATCHED.
				if( isEvenNumber( theNumbers[0] )
						&& isEvenNumber( theNumbers[1] ) ) // 2|1{even}| [the two numbers both are even]
				{
					int myNumber = Integer.parseInt( myNumbers[0] );
					int from = Integer.parseInt( theNumbers[0] );
					int to = Integer.parseInt( theNumbers[1] );
					if( myNumber >= from && myNumber <= to )
					{
						return Address.IN_RANGE_MATCHED;
					}
					else
					{
						return Address.NOT_MATCHED;
					}
				}
				else
				{
					return Address.NOT_MATCHED;
				}
			}
			else if( isOddNumber( myNumbers[0] ) )// 2|1{odd}| [a number less the end of theNumber]
			{
				if( isOddNumber( theNumbers[0] )
						&& isOddNumber( theNumbers[1] ) ) // 2|1{odd}|[the two numbers both are odd]
				{
					int myNumber = Integer.parseInt( myNumbers[0] );
					int from = Integer.parseInt( theNumbers[0] );
					int to = Integer.parseInt( theNumbers[1] );
					if( myNumber >= from && myNumber <= to )
					{
						return Address.IN_RANGE_MATCHED;
					}
					else
					{
						return Address.NOT_MATCHED;
					}
				}
				else
				{
					return Address.NOT_MATCHED;
				}
			}
			else
			{
				return Address.NOT_MATCHED;
			}
		}
		else // theNumber is one number
		{
			if( myNumbers.length > 1 ) // myNumber is a range
			{
				// This is the case above with the roles swapped: both ends of my range must share
				// the parity of their number. A number that is not an integer falls through to
				// NOT_MATCHED.
				if( isEvenNumber( theNumbers[0] ) )// 1{even}|2|
				{
					if( isEvenNumber( myNumbers[0] ) && isEvenNumber( myNumbers[1] ) ) // 1{even}|2{even}|
					{
						int theNumber = Integer.parseInt( theNumbers[0] );
						int from = Integer.parseInt( myNumbers[0] );
						int to = Integer.parseInt( myNumbers[1] );
						if( theNumber >= from && theNumber <= to ) // 1{even}|2|[ 38| 30-60 ]
						{
							if( ajustNumber )
							{
								return Address.MATCHED_AFTER_FIXED_ADDRESS;
							}
							else
							{
								return Address.IN_RANGE_MATCHED;
							}
						}
						else
						{
							return Address.NOT_MATCHED;
						}
					}
					else
					{
						return Address.NOT_MATCHED;
					}
				}
				else if( isOddNumber( theNumbers[0] ) ) // 1{odd}|2|
				{
					if( isOddNumber( myNumbers[0] ) && isOddNumber( myNumbers[1] ) ) // 1{odd}|2{odd}|
					{
						int theNumber = Integer.parseInt( theNumbers[0] );
						int from = Integer.parseInt( myNumbers[0] );
						int to = Integer.parseInt( myNumbers[1] );
						if( theNumber >= from && theNumber <= to ) // 1{odd}|2|[ 31| 29-35 ]
						{
							if( ajustNumber )
							{
								return Address.MATCHED_AFTER_FIXED_ADDRESS;
							}
							else
							{
								return Address.IN_RANGE_MATCHED;
							}
						}
						else
						{
							return Address.NOT_MATCHED;
						}
					}
					else
					{
						return Address.NOT_MATCHED;
					}

				}
				else
				{
					return Address.NOT_MATCHED;
				}
			}
			else
			// Both are one number
			{
				// Single numbers are compared as text ignoring case, so "012" and "12" do not
				// match.
				if( myNumbers[0].equalsIgnoreCase( theNumbers[0] ) ) // eg.68|68
				{
					return Address.EXACT_MATCHED;
				}
				else
				{
					return Address.NOT_MATCHED;
				}
			}
		}
	}

	/**
	 * The boolean form used by isSameBuilding, with the same non-null precondition. Unlike
	 * insideBuilding_MatchResult, two ranges match here only when their ends are identical, so "10
	 * - 20" against "16 - 30" is false; single-number cases use the same parity rule and inclusive
	 * bounds.
	 */
	private boolean insideBuilding( String stNumber )
	{
		String[] myNumbers = streetNumber.split( "\\s*-\\s*" );
		String[] theNumbers = stNumber.split( "\\s*-\\s*" );

		if( theNumbers.length > 1 ) // | theNumber is a range
		{
			if( myNumbers.length > 1 ) // | theNumber and myNumber are both number range
			{
				if( myNumbers[0].equalsIgnoreCase( theNumbers[0] ) &&
						myNumbers[1].equalsIgnoreCase( theNumbers[1] ) ) // [same]
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else if( isEvenNumber( myNumbers[0] ) ) // | theNumber is a range of even number
			{
				if( isEvenNumber( theNumbers[0] )
						&& isEvenNumber( theNumbers[1] ) ) // [the two numbers both are even]
				{
					int myNumber = Integer.parseInt( myNumbers[0] );
					int from = Integer.parseInt( theNumbers[0] );
					int to = Integer.parseInt( theNumbers[1] );
					if( myNumber >= from && myNumber <= to )
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else if( isOddNumber( myNumbers[0] ) )// | [a number less the end of theNumber]
			{
				if( isOddNumber( theNumbers[0] )
						&& isOddNumber( theNumbers[1] ) ) // [the two numbers both are odd]
				{
					int myNumber = Integer.parseInt( myNumbers[0] );
					int from = Integer.parseInt( theNumbers[0] );
					int to = Integer.parseInt( theNumbers[1] );
					if( myNumber >= from && myNumber <= to )
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else // theNumber is one number
		{
			if( myNumbers.length > 1 ) // myNumber is a range
			{
				if( isEvenNumber( theNumbers[0] ) )
				{
					if( isEvenNumber( myNumbers[0] ) && isEvenNumber( myNumbers[1] ) )
					{
						int theNumber = Integer.parseInt( theNumbers[0] );
						int from = Integer.parseInt( myNumbers[0] );
						int to = Integer.parseInt( myNumbers[1] );
						if( theNumber >= from && theNumber <= to )
						{
							return true;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
				else if( isOddNumber( theNumbers[0] ) )
				{
					if( isOddNumber( myNumbers[0] ) && isOddNumber( myNumbers[1] ) )
					{
						int theNumber = Integer.parseInt( theNumbers[0] );
						int from = Integer.parseInt( myNumbers[0] );
						int to = Integer.parseInt( myNumbers[1] );
						if( theNumber >= from && theNumber <= to )
						{
							return true;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			// Both are one number
			{
				if( myNumbers[0].equalsIgnoreCase( theNumbers[0] ) )
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}
	}

	/**
	 * Holds the result of findSubStreet. Its constructor maps a type word found in
	 * SUB_ADDRESS_TYPE_ABB_MAP and keeps any other value, including null and " ", unchanged.
	 */
	class SubStreet
	{
		String number;
		String type;
		String information;

		SubStreet( String number, String subType, String information )
		{
			this.number = number;
			// The null check guards containsKey, because Hashtable rejects null keys.
			if( null != subType && SUB_ADDRESS_TYPE_ABB_MAP.containsKey( subType ) )
			{
				type = SUB_ADDRESS_TYPE_ABB_MAP.get( subType );
			}
			else
			{
				type = subType;
			}
			this.information = information;
		}
	}

	/**
	 * Walks from subAddrIndex down to 0 looking for a sub-address number. A subAddrIndex of -1
	 * searches nothing, which gives null number and type and empty information.
	 */
	SubStreet findSubStreet( String[] tokens, int subAddrIndex )
	{
		String number = null;
		String type = null;
		String information = null;

		// A sub-address number is a whole token of digits, a single letter, digits followed by one
		// letter, or GRND/GROUND, which are stored as G. The last match before the street number
		// wins, and the tokens before it form the type.
		Pattern pat = Pattern.compile( "^([0-9]+|[A-Z]|[0-9]+[A-Z]|GRND|GROUND)$" );
		// The pattern is anchored at both ends, so it must match a whole token; a token such as
		// "12B3" is not a sub-address number.
		for ( int i = subAddrIndex; i >= 0; i-- )
		{
			String token = tokens[i];
			Matcher matcher = pat.matcher( token );
			if( matcher.find() ) // found subaddr number
			{
				// For example, tokens [SHOP, 3, LEVEL, 2] searched from index 3 match "2" first.
				// The type text becomes "SHOP 3 LEVEL" and is then split at the last space into
				// information "SHOP 3" and type LEVEL.
				number = matcher.group( 1 ).replaceAll( "(GRND|GROUND)", "G" );
				// The type starts as a single space so that a leading L token reads " L " and can
				// be widened below. When the number is the first token (i == 0) the type stays "
				// ".
				type = " ";
				information = "";
				if( i > 0 )
				{
					for ( int j = 0; j < i; j++ ) // Append token from 0 to subaddr number as type
					{
						type = type + tokens[j] + " ";
					}
					type = type.replaceAll( "[-~]", " " );
					// Matching " L " needs a space on both sides, which the leading space and the
					// space appended after each token supply; e.g. "L 3" gives type LEVEL and
					// number 3.
					type = type.replaceAll( " L ", " LEVEL " );
					type = type.trim();

					// If a space remains after trimming, the type has several words: all but the
					// last become information, and the last becomes the type.
					if( type.lastIndexOf( " " ) > 0 ) // split type if includes information
					{
						information = type.substring( 0, type.lastIndexOf( " " ) );
						type = type.substring( type.lastIndexOf( " " ) + 1 );
					}
				}
				logger.debug( "Found subAddress Number. Type:" + type + ". Number:" + number );
				break;
			}
		}

		// Whole line might be subaddress information if subaddress number is not exist
		if( null == type )
		{
			// With no number found, the number and type stay null and every token up to
			// subAddrIndex becomes information, e.g. "REAR BUILDING".
			information = "";
			for ( int i = 0; i <= subAddrIndex; i++ )
			{
				information = information + tokens[i] + " ";
			}
			information = information.trim();
		}

		return new SubStreet( number, type, information );
	}

	/**
	 * Complete means a non-empty street number and street type; the name is not required. A parsed
	 * "12 SMITH" is not complete because its type token moved into the name.
	 */
	public boolean isCompleteStreetAddress()
	{
		return ( streetNumber != null && streetNumber.length() > 0
				&& streetType != null && streetType.length() > 0 );
	}

	public boolean hasStreetNumber()
	{
		return ( streetNumber != null && streetNumber.length() > 0 );
	}

	public String getStreetNumber()
	{
		return streetNumber;
	}

	public String getStreetNumberSuffix()
	{
		return streetNumberSuffix;
	}

	public String getStreetName()
	{
		return streetName;
	}

	public String getStreetType()
	{
		return streetType;
	}

	public String getStreetTypeSuffix()
	{
		return streetTypeSuffix;
	}

	public String getSubAddressNumber()
	{
		return subAddressNumber;
	}

	public String getSubAddressType()
	{
		return subAddressType;
	}

	public String getFullAddress()
	{
		return fullAddress;
	}

	public String getAddressInformation()
	{
		return subAddressInformation;
	}

	/*
	 * The full address with all numbers and punctuation replaced by single spaces.
	 * Application use it to pool addresses into different streets for searching matches
	 */
	public String getFullAddressWithoutNumber()
	{
		// The result is not trimmed, so a leading number leaves a leading space: "12 SMITH ST"
		// gives " SMITH ST". Letters attached to numbers survive, so "12A SMITH ST" gives " A
		// SMITH ST".
		String fullAddressWithoutNumber = "";

		fullAddressWithoutNumber = fullAddress.replaceAll( "-", " " );
		fullAddressWithoutNumber = fullAddressWithoutNumber.replaceAll( ",", " " );
		fullAddressWithoutNumber = fullAddressWithoutNumber.replaceAll( "\\.", " " );
		fullAddressWithoutNumber = fullAddressWithoutNumber.replaceAll( "[0-9]+", " " );
		fullAddressWithoutNumber = fullAddressWithoutNumber.replaceAll( "\\s+", " " );

		return fullAddressWithoutNumber;
	}

	@Override
	public String toString()
	{
		// The message is built on every call, even when debug output is off, because the log level
		// is not checked first.
		logger.debug( "StreetAddress:\n"
				+ "subAddressType:" + subAddressType + "\n"
				+ " subAddressNumber:" + subAddressNumber + "\n"
				+ " streetNumber:" + streetNumber + "\n"
				+ " streetNumberSuffix:" + streetNumberSuffix + "\n"
				+ " streetName:" + streetName + "\n"
				+ " streetType:" + streetType + "\n"
				+ " streetTypeSuffix:" + streetTypeSuffix + "\n" );

		// Parts are joined in a fixed order: information, sub-address type, sub-address number
		// plus a comma, street number, suffix, name, type and compass suffix. Null or empty parts
		// are skipped, and the final trim drops the trailing space, e.g. "SHOP 3 LEVEL 2, 12 SMITH
		// STREET".
		StringBuilder builder = new StringBuilder();

		if( subAddressInformation != null && subAddressInformation.length() > 0 )
		{
			builder.append( subAddressInformation + " " );
		}

		if( subAddressType != null && subAddressType.length() > 0 )
		{
			builder.append( subAddressType + " " );
		}

		if( subAddressNumber != null && subAddressNumber.length() > 0 )
		{
			builder.append( subAddressNumber + ", " );
		}

		if( streetNumber != null && streetNumber.length() > 0 )
		{
			builder.append( streetNumber + " " );
		}

		if( streetNumberSuffix != null && streetNumberSuffix.length() > 0 )
		{
			builder.append( streetNumberSuffix + " " );
		}

		if( streetName != null && streetName.length() > 0 )
		{
			builder.append( streetName + " " );
		}

		if( streetType != null && streetType.length() > 0 )
		{
			builder.append( streetType + " " );
		}

		if( streetTypeSuffix != null && streetTypeSuffix.length() > 0 )
		{
			builder.append( streetTypeSuffix + " " );
		}

		return builder.toString().trim();
	}

	/**
	 * Returns the shared table itself, so any change made through it affects every later lookup by
	 * every instance.
	 */
	public static Hashtable<String, String> getSTREET_TYPE_ABB_MAP()
	{
		return STREET_TYPE_ABB_MAP;
	}

}
