package unnamed;

/**
 * Beneficio u oferta Visa Infinite de una categoria (las pantallas de detalle lo llaman NewsItem).
 */
public class Route {

	/** Nombre en la lista de beneficios */
	public String name;
	/** Titulo */
	public String a;
	/** Resumen */
	public String b;
	/** Beneficios */
	public String c;
	/** URL de la informacion legal */
	public String d;
	/** Fecha de inicio, "MM/dd/yyyy hh:mm:ss AM" */
	public String e;
	/** Fecha de fin, "MM/dd/yyyy hh:mm:ss AM" */
	public String f;
	/** URL de mas informacion, o "" */
	public String g;

	public Route(String name, String a, String b, String c, String d, String e, String f, String g) {
		this.name = name;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
	}
}
