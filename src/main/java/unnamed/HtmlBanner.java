/*
 * Holds one login-screen campaign banner as plain values set one by one through its setters. Of
 * the stored values, only the image text, the decoded bitmap and the link url can be read back
 * out.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Banner de campana de la pantalla de ingreso: la imagen y el enlace que abre.
 */
public class HtmlBanner {

	private int id;
	private String color;
	private String date;
	private String image;
	/**
	 * Kept next to the image string and stays null until setBitmap is called, so readers must
	 * handle a banner without a decoded picture.
	 */
	private Bitmap bitmap;
	private String width;
	private String height;
	private String url;

	public void setId(int id) { this.id = id; }
	public void setColor(String color) { this.color = color; }
	public void setDate(String date) { this.date = date; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public Bitmap getBitmap() { return bitmap; }
	public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
	public void setWidth(String width) { this.width = width; }
	public void setHeight(String height) { this.height = height; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
