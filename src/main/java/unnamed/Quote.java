/*
 * Holds one quote record in one of three shapes, each filled by its own constructor: a category
 * with id and name, a full quote with display settings and a list of per-minute entries, or one
 * day-history row with minute, offer, demand and date. Fields a constructor does not set stay
 * null, so a reader must know which shape it holds. QuoteDetailAdapter reads the row shape;
 * QuotesExpandableAdapter reads name and date.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Cotizacion: una categoria (id y nombre), una cotizacion con sus registros por minuto, o un
 * registro del historico del dia.
 */
public class Quote {

	public String id;
	public String name;
	public String date;
	public String title;
	public String demandId;
	public String offerId;
	public String indicatorId;
	public String decimals;
	public String prefix;
	public String suffix;
	public ArrayList<QuoteEntry> entries;
	public String minute;
	public String offer;
	public String demand;

	public Quote() {
	}

	public Quote(String id, String nameEnum, String name) {
		this.id = id;
		this.name = name;
	}

	public Quote(String minute, String offer, String demand, String date) {
		this.minute = minute;
		this.offer = offer;
		this.demand = demand;
		this.date = date;
	}

	public Quote(String date, String name, String title, String demandId, String offerId, String indicatorId,
			String decimals, String prefix, String suffix, ArrayList<QuoteEntry> entries) {
		this.date = date;
		this.name = name;
		this.title = title;
		this.demandId = demandId;
		this.offerId = offerId;
		this.indicatorId = indicatorId;
		this.decimals = decimals;
		this.prefix = prefix;
		this.suffix = suffix;
		this.entries = entries;
	}

	/**
	 * Registro de una cotizacion en un minuto.
	 */
	public class QuoteEntry {

		public String minute;
		public String offer;
		public String demand;
		public String offerVariation;
		public String demandVariation;

		/**
		 * As a non-static inner class, an entry can only be made through an enclosing Quote, for
		 * example quote.new QuoteEntry(...).
		 */
		public QuoteEntry(String minute, String offer, String demand, String offerVariation, String demandVariation) {
			this.minute = minute;
			this.offer = offer;
			this.demand = demand;
			this.offerVariation = offerVariation;
			this.demandVariation = demandVariation;
		}
	}
}
