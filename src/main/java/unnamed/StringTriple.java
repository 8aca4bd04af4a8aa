package unnamed;

/**
 * Clase que maneja una tripleta de Strings
 *
 */
public class StringTriple extends BaseRecord {

	/**
	 * Primer valor de la caja
	 */
	public String code;

	/**
	 * Segundo valor de la caja
	 */
	public String name;

	/**
	 * Tercer valor de la caja
	 */
	public String description;

	/**
	 * Constructor
	 * 
	 * @param name Segundo valor
	 * @param code Primer valor
	 * @param description Tercer valor
	 */
	public StringTriple(String name, String code, String description) {
		// The first two arguments are stored swapped: the code, given second, goes into the first
		// field and the name, given first, into the second.
		super();
		this.code = code;
		this.name = name;
		this.description = description;
	}
}
