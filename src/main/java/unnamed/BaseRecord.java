package unnamed;

/**
 * Base de las filas de las listas: encabezados de seccion y elementos.
 */
public class BaseRecord {
}
