/*
 * Builds a small state machine of State objects and runs Parser over a StreamTokenizer. It checks
 * that a transition listener collects each value and that an unexpected token fails with its text,
 * line and state.
 */
package soltetix.common.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ParserTest {

	private final List<String> names = new ArrayList<String>();
	private final State start = new State("start");

	/** Accepts "name = <word> ;" repeatedly and collects the words. */
	ParserTest() {
		State equals = new State("equals");
		State value = new State("value");
		State end = new State("end");
		// The word name leads to equals and '=' to value. The transition with a null key takes the
		// next word to end and records it, and ';' returns to start.
		start.addTransition("name", equals);
		equals.addTransition(new Token('='), value);
		value.addTransition((String) null, end, new StateChangeListener() {
			public void stateChanged(Token input) {
				names.add(input.toString());
			}
		});
		end.addTransition(new Token(';'), start);
	}

	@Test
	void parsesTokensThroughTheStateMachine() throws Exception {
		new Parser(start).parse(new StreamTokenizer(new StringReader("name = alpha; name = beta;")));
		assertEquals(List.of("alpha", "beta"), names);
	}

	@Test
	void aParseErrorNamesTheTokenLineAndState() {
		IllegalStateException e = assertThrows(IllegalStateException.class,
				() -> new Parser(start).parse(new StreamTokenizer(new StringReader("name = alpha;\nname 42;"))));
		// StreamTokenizer reads 42 as a number, so it prints as 42.0; the message then lists the
		// state and its transitions.
		assertEquals("Parse error: \"42.0\" found at line 2\nState: equals\n  = -> value", e.getMessage());
	}
}
