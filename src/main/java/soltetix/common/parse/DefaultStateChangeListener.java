package soltetix.common.parse;

/**
	Empty no-op state change listener.
 */
public class DefaultStateChangeListener implements StateChangeListener {

	/**
	 @see StateChangeListener#stateChanged(Token) */
	public void stateChanged(Token input) {}
	
}
