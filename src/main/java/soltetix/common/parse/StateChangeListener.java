/*
 * Callback that State.processToken runs for a matched transition, before it returns the next
 * state.
 */
package soltetix.common.parse;

import java.util.EventListener;

/**
	Listens State changes.
 */
public interface StateChangeListener extends EventListener {
	
	/**
	 * Receives the input token; any exception thrown here propagates out of Parser.parse.
	 */
	public void stateChanged(Token input) throws Exception;
	
}
