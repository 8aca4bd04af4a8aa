package unnamed;

/**
 * Tipo de un punto de atencion o de un horario.
 */
public class PointType {

	public String code;
	public String name;
	public String description;

	/**
	 * name appears in OfficeDialog's schedule lines; code and description are only stored.
	 */
	public PointType(String code, String name, String description) {
		this.code = code;
		this.name = name;
		this.description = description;
	}
}
