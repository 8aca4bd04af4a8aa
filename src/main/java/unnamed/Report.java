package unnamed;

/**
 * Tipo de informe o informe de un tipo: id y titulo.
 */
public class Report {

	public String id;
	/**
	 * Row text shown by NewsAdapter.
	 */
	public String title;

	public Report(String id, String title, String description, String url) {
		this.id = id;
		this.title = title;
	}
}
