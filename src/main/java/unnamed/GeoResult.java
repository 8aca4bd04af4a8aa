package unnamed;

/**
 * Resultado de geocodificar una direccion o lugar.
 */
public class GeoResult {

	public String address;
	public double latitude;
	public double longitude;

	/**
	 * Values are stored as given, with no range check on latitude or longitude.
	 */
	public GeoResult(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
