package soltetix.test;

/**
 * A locator without a WSDD service name, which getAxisServices leaves out.
 */
public class UnnamedLocator {

	public String getUnnamedAddress() {
		return "http://localhost:8080/axis/services/Unnamed";
	}
}
