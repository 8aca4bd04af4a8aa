package unnamed;

/**
 * Opcion del filtro de oficinas: un servicio especial o un tipo de horario.
 */
public class FilterOption extends BaseRecord {

	/** Posicion de la opcion dentro de su seccion */
	public int index;
	/**
	 * This code is the value the office query sends in servicios or horarios.
	 */
	public int code;
	public String name;
	public String description;
	public boolean checked;
	public FilterType filterType;

	/**
	 * This form leaves index 0, checked false and filterType null.
	 */
	public FilterOption(int code, String name, String description) {
		this.code = code;
		this.name = name;
		this.description = description;
	}

	public FilterOption(int index, int code, String name, String description, boolean checked, FilterType filterType) {
		this(code, name, description);
		this.index = index;
		this.checked = checked;
		this.filterType = filterType;
	}
}
