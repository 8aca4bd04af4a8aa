package unnamed;

/**
 * Contenido de una red social: texto HTML, enlace de video (tipo 2) o imagen (tipo 3, con su
 * ancho y alto).
 */
public class SocialPost {

	public String content;
	public int width;
	public int height;
	public int type;

	/**
	 * Stores the values as given; nothing checks that the type matches the content.
	 */
	public SocialPost(String content, int width, int height, int type) {
		this.content = content;
		this.width = width;
		this.height = height;
		this.type = type;
	}
}
