package unnamed;

/**
 * Clase que maneja una tripleta de Strings
 *
 */
public class StringTriple extends BaseRecord {

	/**
	 * Primer valor de la caja
	 */
	public String first;

	/**
	 * Segundo valor de la caja
	 */
	public String second;

	/**
	 * Tercer valor de la caja
	 */
	public String third;

	/**
	 * Constructor
	 * 
	 * @param s1 Segundo valor
	 * @param s2 Primer valor
	 * @param s3 Tercer valor
	 */
	public StringTriple(String s1, String s2, String s3) {
		// The first two arguments are stored swapped: s2 goes into first and s1 into second, so
		// for ("a","b","c") first is "b" and second is "a".
		super();
		this.first = s2;
		this.second = s1;
		this.third = s3;
	}
}
