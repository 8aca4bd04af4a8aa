package unnamed;

/**
 * Actividad que aloja las pantallas de oficinas; Navigator la recibe para abrir el mapa, la lista
 * de oficinas y Layar desde ellas.
 */
public class HostActivity extends BaseActivity {
}
