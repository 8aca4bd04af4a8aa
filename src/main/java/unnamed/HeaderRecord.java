package unnamed;

/**
 * Encabezado de seccion dentro de una lista de filas.
 */
public class HeaderRecord extends BaseRecord {

	/** Texto del encabezado */
	public String title;

	/**
	 * FilterListAdapter draws any HeaderRecord as a section title instead of a checkbox.
	 */
	public HeaderRecord(String title) {
		this.title = title;
	}
}
