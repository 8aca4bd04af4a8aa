package unnamed;

/**
 * Indicador economico de un grupo. Los campos siguen el orden en que
 * Navigator.openDetalleIndicador los recibe: nombre del indicador, fecha de vigencia, variacion y
 * valor.
 */
public class IndicadorInfo {

	/** Nombre del indicador */
	public String nombreIndicador;
	/** Fecha de inicio de vigencia */
	public String fechaVigencia;
	/** Variacion: positiva sube, negativa baja, 0 sin cambio */
	public int variacion;
	/** Valor del indicador */
	public String valor;

	/**
	 * Arguments arrive as nombre, valor, fecha, variacion, which differs from the field order.
	 * valor and fecha are both Strings, so swapping them still compiles.
	 */
	public IndicadorInfo(String nombreIndicador, String valor, String fechaVigencia, int variacion, String id) {
		this.nombreIndicador = nombreIndicador;
		this.valor = valor;
		this.fechaVigencia = fechaVigencia;
		this.variacion = variacion;
	}
}
