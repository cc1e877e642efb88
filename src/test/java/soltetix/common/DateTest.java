/*
 * Checks that Date reads and writes text as day/month/year and 24-hour time to the second, the
 * same way again when read back. It also checks that many threads can parse and format dates at
 * once without mixing up each other's values.
 */
package soltetix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class DateTest {

	@Test
	void readsAndWritesItsText() throws Exception {
		// The text is in dd/MM/yyyy HH:mm:ss form.
		Date date = new Date("17/12/2026 09:05:30");
		assertEquals("17/12/2026 09:05:30", date.toString());
		assertEquals(date.getTime(), new Date(date.toString()).getTime());
		// Milliseconds are lost on a text round trip.
		assertEquals("17/12/2026 09:05:30", new Date(date.getTime() + 999).toString());
	}

	@Test
	void threadsReadAndWriteDatesAtOnce() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<String> texts = new ArrayList<String>();
		List<Future<String>> results = new ArrayList<Future<String>>();
		for (int i = 0; i < 4000; i++) {
			// Every text is a valid date and time: days 1 to 28, months 1 to 12, hours 10 to 19,
			// minutes 0 to 59 and seconds 0 to 58.
			String text = String.format("%02d/%02d/%d 1%d:%02d:%02d", i % 28 + 1, i % 12 + 1, 1990 + i % 40, i % 10, i % 60, i % 59);
			texts.add(text);
			// Each task parses and formats one text on one of four threads; its result must give
			// back that same text.
			results.add(threads.submit(() -> new Date(text).toString()));
		}
		try {
			for (int i = 0; i < texts.size(); i++) {
				assertEquals(texts.get(i), results.get(i).get());
			}
		} finally {
			threads.shutdown();
		}
	}
}
