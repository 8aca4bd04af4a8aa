package unnamed;

/**
 * Seccion del filtro de oficinas a la que pertenece una opcion.
 */
public enum FilterType {
	/**
	 * The sections of the office filter; each FilterOption records the one it belongs to.
	 */
	SERVICIOS, HORARIOS
}
