package unnamed;

import java.io.Serializable;

/**
 * Accion de la bolsa, o categoria de acciones (solo codigo y nombre). Viaja en el Intent del
 * detalle de la accion.
 */
public class AccionInfo implements Serializable {

	/** Id de la categoria o nemotecnico de la accion */
	public String code;
	/** Nombre de la categoria o del emisor */
	public String name;
	public String time;
	public String quantity;
	public String price;
	public String variation;
	public String priceMark;
	public String value;
	public String minPrice;
	public String maxPrice;
	public String recordDate;

	/**
	 * List or category form: all quote fields stay null.
	 */
	public AccionInfo(String code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * Quote form: value, minimum and maximum price and record date stay null.
	 */
	public AccionInfo(String code, String name, String time, String quantity, String price, String variation,
			String priceMark) {
		this(code, name);
		this.time = time;
		this.quantity = quantity;
		this.price = price;
		this.variation = variation;
		this.priceMark = priceMark;
	}

	/**
	 * Full detail form. Every value is kept as a string, unparsed.
	 */
	public AccionInfo(String code, String name, String time, String quantity, String price, String variation,
			String priceMark, String value, String minPrice, String maxPrice, String recordDate) {
		this(code, name, time, quantity, price, variation, priceMark);
		this.value = value;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.recordDate = recordDate;
	}
}
