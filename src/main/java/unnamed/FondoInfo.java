/*
 * Holds a fund as strings exposed only through getters, so a built object never changes. The
 * two-argument constructor is for list entries and gives only the code and name. The long
 * constructor fills the detail fields but never sets the code.
 */
package unnamed;

/**
 * Fondo de inversion: codigo y nombre en la lista de fondos, el detalle completo en la ficha del
 * fondo.
 */
public class FondoInfo {

	private String codigo;
	private String nombre;
	private String descripcion;
	private String plazo;
	private String valorUnidad;
	private String valorPesos;
	private String adiciones;
	private String comision;
	private String retiros;
	private String montoMinimo;
	private String saldoMinimo;
	private String fechaCierre;
	private String porcentaje1;
	private String porcentaje2;
	private String porcentaje3;
	private String porcentaje4;
	private String nota;

	/**
	 * Every field other than the code and name stays null.
	 */
	public FondoInfo(String codigo, String nombre) {
		this.codigo = codigo;
		this.nombre = nombre;
	}

	/**
	 * Sets no code, so getCodigo returns null for objects built here.
	 */
	public FondoInfo(String nombre, String descripcion, String plazo, String valorUnidad, String valorPesos,
			String adiciones, String comision, String retiros, String montoMinimo, String saldoMinimo,
			String fechaCierre, String porcentaje1, String porcentaje2, String porcentaje3, String porcentaje4,
			String nota) {
		this.nombre = nombre;
		this.descripcion = descripcion;
		this.plazo = plazo;
		this.valorUnidad = valorUnidad;
		this.valorPesos = valorPesos;
		this.adiciones = adiciones;
		this.comision = comision;
		this.retiros = retiros;
		this.montoMinimo = montoMinimo;
		this.saldoMinimo = saldoMinimo;
		this.fechaCierre = fechaCierre;
		this.porcentaje1 = porcentaje1;
		this.porcentaje2 = porcentaje2;
		this.porcentaje3 = porcentaje3;
		this.porcentaje4 = porcentaje4;
		this.nota = nota;
	}

	/**
	 * Each getter returns the stored string as it is, and it may be null for fields its
	 * constructor did not set.
	 */
	public String getCodigo() { return codigo; }
	public String getNombre() { return nombre; }
	public String getDescripcion() { return descripcion; }
	public String getPlazo() { return plazo; }
	public String getValorUnidad() { return valorUnidad; }
	public String getValorPesos() { return valorPesos; }
	public String getAdiciones() { return adiciones; }
	public String getComision() { return comision; }
	public String getRetiros() { return retiros; }
	public String getMontoMinimo() { return montoMinimo; }
	public String getSaldoMinimo() { return saldoMinimo; }
	public String getFechaCierre() { return fechaCierre; }
	public String getPorcentaje1() { return porcentaje1; }
	public String getPorcentaje2() { return porcentaje2; }
	public String getPorcentaje3() { return porcentaje3; }
	public String getPorcentaje4() { return porcentaje4; }
	public String getNota() { return nota; }
}
