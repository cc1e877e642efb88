package soltetix.common.parse;

import java.io.StreamTokenizer;

/**
	Token-based parser.
 */
public class Parser {

	/** Currently active lexical state. */
	private State currentState;
	
	/** Constructor.  Sets the initial state of the parser. */
	public Parser(State initialState) {
		currentState = initialState;
	}

	/**
		Parses the tokenized input.
		
		@see StreamTokenizer
	 */
	public void parse(StreamTokenizer st) throws Exception {
		// read a token at a time and feed it to the current state
		while (StreamTokenizer.TT_EOF != st.nextToken()) {
			// The tokenizer's fields are copied now because the next nextToken() call overwrites
			// them.
			final Token token = new Token(st);
			final State prevState = currentState;
			
			// A null result means no transition matched. prevState is printed in the message,
			// listing its transitions on the following lines.
			currentState = currentState.processToken(token);
			if (null == currentState) {
				final StringBuffer message = new StringBuffer("Parse error: \"");
				message.append(token)
				.append("\" found at line ")
				.append(st.lineno())
				.append(prevState);
				throw new IllegalStateException(message.toString());
			}
		}
	}
	
} // Parser
