package unnamed;

/**
 * Categoria de beneficios y ofertas Visa Infinite.
 */
public enum Filter {
	/**
	 * The constant names are sent as the categoria parameter, so renaming one changes the request.
	 */
	PROTECCION, SERVICIOS, LIFE_STYLE, OFERTAS, CONCIERGE, COMPRAS, RESTAURANTES, ENTRETENIMIENTO, VIAJES, OTRAS_OFERTAS
}
