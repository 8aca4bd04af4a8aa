package unnamed;

/**
 * Beneficio u oferta Visa Infinite de una categoria.
 */
public class VisaBenefit {

	/** Nombre en la lista de beneficios */
	public String name;
	/** Titulo */
	public String title;
	/** Resumen */
	public String summary;
	/** Beneficios */
	public String benefits;
	/** URL de la informacion legal */
	public String legalUrl;
	/** Fecha de inicio, "MM/dd/yyyy hh:mm:ss AM" */
	public String startDate;
	/** Fecha de fin, "MM/dd/yyyy hh:mm:ss AM" */
	public String endDate;
	/** URL de mas informacion, o "" */
	public String moreInfoUrl;

	/**
	 * Stores the values as given. The dates stay strings in the documented format and are not
	 * parsed here.
	 */
	public VisaBenefit(String name, String title, String summary, String benefits, String legalUrl, String startDate,
			String endDate, String moreInfoUrl) {
		this.name = name;
		this.title = title;
		this.summary = summary;
		this.benefits = benefits;
		this.legalUrl = legalUrl;
		this.startDate = startDate;
		this.endDate = endDate;
		this.moreInfoUrl = moreInfoUrl;
	}
}
