package unnamed;

/**
 * Indicador economico de un grupo. Los campos siguen el orden en que
 * Navigator.openDetalleIndicador los recibe: nombre del indicador, fecha de vigencia, variacion y
 * valor.
 */
public class IndicadorInfo {

	/** Nombre del indicador */
	public String codigo;
	/** Fecha de inicio de vigencia */
	public String nombre;
	/** Variacion: positiva sube, negativa baja, 0 sin cambio */
	public int tipo;
	/** Valor del indicador */
	public String unidad;

	public IndicadorInfo(String nombreIndicador, String valor, String fechaVigencia, int variacion, String id) {
		this.codigo = nombreIndicador;
		this.unidad = valor;
		this.nombre = fechaVigencia;
		this.tipo = variacion;
	}
}
