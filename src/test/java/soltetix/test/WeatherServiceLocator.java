package soltetix.test;

/**
 * Stands in for an Axis-generated service locator, which the library's callers supply.
 */
public class WeatherServiceLocator {

	public String getWeatherServiceAddress() {
		return "http://localhost:8080/axis/services/WeatherService";
	}

	public String getWeatherServiceWSDDServiceName() {
		return "WeatherSoap";
	}
}
