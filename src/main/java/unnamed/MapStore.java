package unnamed;

import java.util.ArrayList;

/**
 * Datos compartidos entre pantallas: estado del mapa de oficinas, seleccion de informes, banners
 * de campanas y beneficios Visa Infinite.
 */
public class MapStore {

	/**
	 * Public and assignable: setting it to null makes the next getInstance() start from empty
	 * state.
	 */
	public static MapStore instance = null;

	public MapState state = new MapState();
	public SelectionCache selectionCache = new SelectionCache();
	public ArrayList<HtmlBanner> banners = new ArrayList<HtmlBanner>();
	public ArrayList<VisaBenefit> benefits = new ArrayList<VisaBenefit>();
	public VisaBenefit selectedBenefit;

	/**
	 * Created on first call; every screen then shares these same lists and selections.
	 */
	public static MapStore getInstance() {
		if (instance == null)
			instance = new MapStore();
		return instance;
	}
}
