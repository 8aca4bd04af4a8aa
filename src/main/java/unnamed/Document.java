package unnamed;

import java.io.Serializable;

/**
 * Documento de un informe. Viaja en el Intent del detalle de la noticia.
 */
public class Document implements Serializable {

	public String title;
	/** Fecha de publicacion */
	public String subtitle;
	public String body;
	/** Ruta del archivo PDF */
	public String location;

	/**
	 * Every field is a String, so the whole object serializes into the Intent.
	 */
	public Document(String code, String reportType, String publishDate, String title, String body, String file,
			String documentType) {
		this.subtitle = publishDate;
		this.title = title;
		this.body = body;
		this.location = file;
	}
}
