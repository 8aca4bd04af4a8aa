package unnamed;

import java.util.ArrayList;

/**
 * Punto de atencion (sucursal, cajero o corresponsal) cercano a una ubicacion.
 */
public class ServicePoint {

	public String code;
	public String name;
	public String address;
	public String phoneNumber;
	public PointType type;
	public double latitude;
	public double longitude;
	/** Distancia al punto buscado, ya formateada */
	public String distance;
	/** Tiempo que falta para el cierre, ya formateado; "" cuando esta cerrado */
	public String remainingTime;
	/**
	 * Must not be null: OfficeDialog iterates both lists directly.
	 */
	public ArrayList<StringTriple> services;
	public ArrayList<Schedule> schedules;

	/**
	 * remainingTime null or "" both give the closed pin in office lists; distance and
	 * remainingTime are shown unchanged.
	 */
	public ServicePoint(String code, String name, String address, String phoneNumber, PointType type,
			double latitude, double longitude, String distance, String remainingTime, ArrayList<StringTriple> services,
			ArrayList<Schedule> schedules) {
		this.code = code;
		this.name = name;
		this.address = address;
		this.phoneNumber = phoneNumber;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance = distance;
		this.remainingTime = remainingTime;
		this.services = services;
		this.schedules = schedules;
	}
}
