package unnamed;

/**
 * Valor historico de un indicador en una fecha de vigencia.
 */
public class HistoricValue {

	public String date;
	public String value;

	/**
	 * Both values are kept as text; the date is not parsed.
	 */
	public HistoricValue(String date, String value) {
		this.date = date;
		this.value = value;
	}
}
