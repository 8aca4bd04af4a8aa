/*
 * Plain pair of a code and a name, both set by the constructor.
 */
package unnamed;

/**
 * Grupo de indicadores economicos.
 */
public class Category {

	public String codigo;
	public String nombre;

	public Category(String codigo, String nombre) {
		this.codigo = codigo;
		this.nombre = nombre;
	}
}
