/*
 * Checks how StreetAddress breaks free address text into its parts and puts them back together,
 * and how Address compares two addresses as one building. Parts are upper-cased, abbreviations
 * such as ST, RD, CRES, APT and L are written out in full, and a number range is rewritten with
 * spaced dashes. The match tests work through the result constants: an exact match, a number that
 * falls inside a range, two ranges that overlap, and no match. A different postcode or state, or a
 * missing street number, gives no match.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AddressTest {

	@Test
	void parsesAndNormalisesAStreetAddress() {
		// Words before the sub-address type are kept as address information (REAR), SHOP 3 is the
		// sub-address, 11-21 becomes the range 11 - 21, ST becomes STREET, and the trailing WEST
		// becomes the street type suffix.
		StreetAddress address = new StreetAddress("Rear Shop 3 11-21 Smith St West");
		assertEquals("REAR", address.getAddressInformation());
		assertEquals("SHOP", address.getSubAddressType());
		assertEquals("3", address.getSubAddressNumber());
		assertEquals("11 - 21", address.getStreetNumber());
		assertEquals("SMITH", address.getStreetName());
		assertEquals("STREET", address.getStreetType());
		assertEquals("WEST", address.getStreetTypeSuffix());
		// toString puts a comma between the sub-address and the street part and uses the full
		// street type.
		assertEquals("REAR SHOP 3, 11 - 21 SMITH STREET WEST", address.toString());
		// This form leaves out both the sub-address number and the street number, and it keeps the
		// abbreviation ST as typed, not STREET.
		assertEquals("REAR SHOP SMITH ST WEST", address.getFullAddressWithoutNumber());

		// Built from separate parts with no parsing. The expected text shows that RD and APT are
		// still written out in full.
		StreetAddress built = new StreetAddress("7", "B", "George", "RD", null, "2", "APT");
		// toString keeps the street name in the case it was given, while getFullAddress below
		// upper-cases it.
		assertEquals("APARTMENT 2, 7 B George ROAD", built.toString());
		assertEquals("APARTMENT 2, 7 B GEORGE ROAD", built.getFullAddress());
	}

	@Test
	void streetNumberSuffixesAndAbbreviations() {
		// A letter joined to the number is split off as the street number suffix: 12B becomes 12
		// and B.
		StreetAddress joined = new StreetAddress("12B Smith Rd");
		assertEquals("12", joined.getStreetNumber());
		assertEquals("B", joined.getStreetNumberSuffix());
		StreetAddress apart = new StreetAddress("435 A Smith Cres");
		assertEquals("A", apart.getStreetNumberSuffix());
		assertEquals("SMITH", apart.getStreetName());
		assertEquals("CRESCENT", apart.getStreetType());
		// With no known street type word, the whole rest becomes the street name and the type
		// stays null.
		StreetAddress noType = new StreetAddress("12 Broadway");
		assertEquals("BROADWAY", noType.getStreetName());
		assertEquals(null, noType.getStreetType());
	}

	@Test
	void subAddressBeforeACommaOrASlash() {
		// A comma marks the sub-address part explicitly, and a tilde separates a range just as a
		// dash does: 11~21 becomes 11 - 21.
		StreetAddress explicit = new StreetAddress("Unit 3, 11~21 Smith Ave");
		assertEquals("UNIT", explicit.getSubAddressType());
		assertEquals("3", explicit.getSubAddressNumber());
		assertEquals("11 - 21", explicit.getStreetNumber());
		// In 5/12 the number before the slash is the sub-address number and the number after it is
		// the street number.
		StreetAddress slash = new StreetAddress("5/12 Smith St");
		assertEquals("5", slash.getSubAddressNumber());
		assertEquals("12", slash.getStreetNumber());
	}

	@Test
	void subAddressNumberIsTheLastMatchBeforeTheStreetNumber() {
		// The single letter L is written out as LEVEL.
		assertEquals("LEVEL 2, 100 GEORGE STREET", new StreetAddress("L 2 100 George St").toString());
		// Only the last type and number before the street number become the sub-address; the
		// earlier LEVEL 1 stays as address information.
		StreetAddress suite = new StreetAddress("Level 1 Suite 5 100 George St");
		assertEquals("LEVEL 1", suite.getAddressInformation());
		assertEquals("SUITE", suite.getSubAddressType());
		assertEquals("5", suite.getSubAddressNumber());
		assertEquals("LEVEL 1 SUITE 5, 100 GEORGE STREET", suite.toString());
	}

	@Test
	void matchesTwoAddresses() {
		Address address = new Address("Unit 3, 15 Smith St", "Sydney", "NSW", "2000");
		// 15 is odd and lies between 11 and 21, so it falls inside the range. The state is
		// compared without regard to case (NSW against nsw).
		assertEquals(Address.IN_RANGE_MATCHED, address.isSameBuilding_MatchResult(new Address("Unit 3, 11-21 Smith St", "Sydney", "nsw", "2000")));
		// toString leaves out the state, and toFullString puts it in.
		assertEquals("UNIT 3, 15 SMITH ST, Sydney - 2000", address.toString());
		assertEquals("UNIT 3, 15 SMITH ST, Sydney NSW - 2000", address.toFullString());
	}

	@Test
	void matchScores() {
		Address range = new Address("11-21 Smith St", "Sydney", "NSW", "2000");
		// Differences in spacing and case alone still give an exact match.
		assertEquals(Address.EXACT_MATCHED, range.isSameBuilding_MatchResult(new Address("11 - 21 SMITH ST", "Sydney", "NSW", "2000")));
		// 19-25 overlaps 11-21 at 19 and 21, so the two ranges share numbers.
		assertEquals(Address.RANGE_IN_RANGE_MATCHED, range.isSameBuilding_MatchResult(new Address("19-25 Smith St", "Sydney", "NSW", "2000")));
		// 23-25 begins after 21, so nothing is shared.
		assertEquals(Address.NOT_MATCHED, range.isSameBuilding_MatchResult(new Address("23-25 Smith St", "Sydney", "NSW", "2000")));
		assertEquals(Address.IN_RANGE_MATCHED, range.isSameBuilding_MatchResult(new Address("17 Smith St", "Sydney", "NSW", "2000")));
		// A range only holds numbers of its own parity.
		assertEquals(Address.NOT_MATCHED, range.isSameBuilding_MatchResult(new Address("14 Smith St", "Sydney", "NSW", "2000")));
		// 14 is even and 12-20 is an even range, so it falls inside; against the odd range 11-21
		// the same 14 did not match.
		assertEquals(Address.IN_RANGE_MATCHED, new Address("14 Smith St", "Sydney", "NSW", "2000")
				.isSameBuilding_MatchResult(new Address("12-20 Smith St", "Sydney", "NSW", "2000")));
		// Street and number agree, but a different postcode alone is enough for no match.
		assertEquals(Address.NOT_MATCHED, range.isSameBuilding_MatchResult(new Address("11-21 Smith St", "Sydney", "NSW", "2001")));
		// The same holds for a different state.
		assertEquals(Address.NOT_MATCHED, range.isSameBuilding_MatchResult(new Address("11-21 Smith St", "Sydney", "VIC", "2000")));
	}

	@Test
	void sameBuildingWithAndWithoutTheSubAddress() {
		Address unit3 = new Address("Unit 3, 12 Smith St", "Sydney", "NSW", "2000");
		Address unit4 = new Address("Unit 4, 12 Smith Street", "Sydney", "NSW", "2000");
		// With the flag false, only the building counts and ST equals STREET. With it true, unit 3
		// and unit 4 are told apart.
		assertTrue(unit3.isSameBuilding(unit4, false));
		assertFalse(unit3.isSameBuilding(unit4, true));
		assertTrue(unit3.isSameBuilding(new Address("Unit 3, 12 Smith Street", "Sydney", "NSW", "2000"), true));
		// Street numbers that differ mean different buildings, whatever the flag says.
		assertFalse(unit3.isSameBuilding(new Address("Unit 3, 14 Smith St", "Sydney", "NSW", "2000"), false));
		assertFalse(unit3.isSameBuilding(new Address("Unit 3, 12 Smith St", "Sydney", "NSW", "2001"), false));
	}

	@Test
	void addressesWithoutAStreetNumber() {
		// With no street number, getStreetNumber is null, and no two such addresses count as one
		// building, even on the same street.
		StreetAddress unit3 = new StreetAddress("Unit 3, Smith St");
		StreetAddress unit4 = new StreetAddress("Unit 4, Smith St");
		assertEquals(null, unit3.getStreetNumber());
		assertFalse(unit3.isSameBuilding(unit4));
		assertEquals(Address.NOT_MATCHED, unit3.isSameBuilding_MatchResult(unit4));
		StreetAddress numbered = new StreetAddress("Unit 4, 12 Smith St");
		assertFalse(numbered.isSameBuilding(unit3));
		assertEquals(Address.NOT_MATCHED, numbered.isSameBuilding_MatchResult(unit3));
	}
}
