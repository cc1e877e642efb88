package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DateTest {

	@Test
	void readsAndWritesItsText() throws Exception {
		Date date = new Date("17/12/2026 09:05:30");
		assertEquals("17/12/2026 09:05:30", date.toString());
		assertEquals(date.getTime(), new Date(date.toString()).getTime());
		// Milliseconds are lost on a text round trip.
		assertEquals("17/12/2026 09:05:30", new Date(date.getTime() + 999).toString());
	}
}
