package unnamed;

/**
 * Horario de atencion de un punto en unos dias.
 */
public class Schedule {

	public String startTime;
	public String endTime;
	public String day;
	public PointType type;

	/**
	 * Times and day are kept as text and shown as given in OfficeDialog.
	 */
	public Schedule(String startTime, String endTime, String day, PointType type) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.day = day;
		this.type = type;
	}
}
