package unnamed;

/**
 * Tipo de punto de atencion que muestran las pantallas de oficinas; NONE hasta que se elige uno.
 */
public enum OfficeType {
	/**
	 * Adapters compare with compareTo, which is zero only for the same constant.
	 */
	NONE, SUCURSALES, CAJEROS, CORRESPONSALES, SUFI
}
