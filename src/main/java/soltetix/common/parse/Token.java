package soltetix.common.parse;

import java.io.StreamTokenizer;

public class Token {

	/** Token types.  Initialized from java.io.StreamTokenizer. */
	private final int ttype;
	
	/** String value of the word. Valid only for TT_WORD. */
	private final String sval;
	
	/** Numeric value of the word. Valid only for TT_NUMBER. */
	private final double nval;
	
	/** Constructor.  Initializes the token from a java.io.StreamTokenizer */
	public Token(StreamTokenizer st) {
		super();
		this.ttype = st.ttype;
		this.sval = st.sval;
		this.nval = st.nval;
	}
	
	/** Constructor.  Initializes the token from a string.
	 @param word Word to parse */
	public Token(String word) {
		this(StreamTokenizer.TT_WORD, word, 0);
	}

	/** Constructor.  Initializes the token from a Character. */
	public Token(int ttype) {
		// For ordinary characters, ttype is the character code; for example, Token(';') matches a
		// ';' from the tokenizer.
		this(ttype, null, 0);
	}
	
	/** Constructor.  Initializes the object. */
	public Token(int ttype, String sval, double nval) {
		super();
		this.ttype = ttype;
		this.sval = sval;
		this.nval = nval;
	}
	
	/** String representation of this token. */
	public String toString() {
		switch (ttype) {
			case StreamTokenizer.TT_WORD:
				return null == sval ? "" : sval;
			case StreamTokenizer.TT_NUMBER:
				// Numbers always print as doubles, for example 3 prints as "3.0".
				return new Double(nval).toString();
			default:
				return new Character((char) ttype).toString();
		}
	}

	/**
		Determines whether this token is equal to some other token.  Comparison only goes to base type.
		
		@param next Token to compare to
		
		@return true if the tokens are equal
	 */
	public boolean equals(Token next) {
		// This overloads equals(Object) rather than overriding it, so it is used only where the
		// argument's static type is Token.
		if (ttype == next.ttype) {
			switch (this.ttype) {
				case StreamTokenizer.TT_WORD:
					// If either sval is null, the tokens match any word, which makes
					// Token((String) null) a wildcard.
					if (null != sval && null != next.sval) return sval.equals(next.sval);
					else return true;
				case StreamTokenizer.TT_NUMBER:
					return nval == next.nval;
			}
			// Ordinary characters, TT_EOL and TT_EOF compare by ttype alone.
			return true;
		}
		return false;
	}

}
