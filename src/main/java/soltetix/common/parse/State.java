package soltetix.common.parse;

import java.util.Vector;

/**
	State of a lexical parser.
 */
public class State {

	/** List of Token objects. */
	private final Vector tokens = new Vector();

	/** List of State objects.  The i-th element represents the
		the state that the index-aligned Token object will transition to. */
	private final Vector states = new Vector();

	/** List of StateChangeListener to run when bransitionning.  The i-th
		element contains the StateChangeListener to be invoked when matching the
		index-aligned token and transitionning to the index-aligned state. */
	private final Vector actions = new Vector();

	/** State name. */
	private final String name;
	
	/** Constructor. */
	public State(String name) {
		super();
		this.name = name;
	}

	/** Returns the name of this State. */
	public String getName() { return name; }
	
	/**
		Adds a state transition.
		 @param token Token value that triggers this transition.  Must never
			be null.
		 @param newState New lexical state after triggering the transition

	 */
	public final void addTransition(Token token, State newState) {
		// tokens, states and actions must stay index-aligned, so every overload appends to all
		// three in the same call.
		tokens.add(token);
		states.add(newState);
		actions.add(new DefaultStateChangeListener());
	}

	/**
		Adds a state transition.
		 @param token Token value that triggers this transition.  Must never
			be null.
		 @param newState New lexical state after triggering the transition
		 @param action State-change listener to invoke when makeing this transition

	 */
	public final void addTransition(Token token, State newState, StateChangeListener action) {
		// action must not be null, because processToken calls it without a check.
		tokens.add(token);
		states.add(newState);
		actions.add(action);
	}
	
	/**
		Adds a state transition.
		 @param word String value of the word that triggers this transition.  null for
			a transition on any word.
		 @param newState New lexical state after triggering the transition
	 */
	public final void addTransition(String word, State newState) {
		// A null word gives a TT_WORD token that matches any word. It should be added after the
		// specific words, because the first match wins.
		tokens.add(new Token(word));
		states.add(newState);
		actions.add(new DefaultStateChangeListener());
	}
	
	/**
		Adds a state transition.
		 @param word String value of the word that triggers this transition.  null for
			a transition on any word.
		 @param newState New lexical state after triggering the transition
		 @param action State-change listener to invoke when making this transition
	 */
	public final void addTransition(String word, State newState, StateChangeListener action) {
		tokens.add(new Token(word));
		states.add(newState);
		actions.add(action);
	}

	/**
		Processes a token through the state machine.
		
		@param currentToken Token to process at the current lexical state
		
		@return New lexical State or null if no transition matches the token.
	 */
	public State processToken(Token currentToken) throws Exception {
		// Transitions are tried in the order they were added and the first match wins. This is why
		// the order of addTransition calls decides priority.
		for (int i=0; i < tokens.size(); i++) {
			if (currentToken.equals((Token) tokens.elementAt(i))) {
				// inform the state of the change in state
				((StateChangeListener) actions.elementAt(i)).stateChanged(currentToken);
				return (State) states.elementAt(i);
			}
		}
		return null;
	}

	/**
		Returns a String representation of this State..
	 */
	public String toString() {
		StringBuffer out = new StringBuffer("\nState: ");
		out.append(name);
		for (int i=0; i < tokens.size(); i++) {
			out.append("\n  ").append(tokens.elementAt(i))
			.append(" -> ")
			.append(((State)states.elementAt(i)).getName());
		}
		return out.toString();
	}
}
