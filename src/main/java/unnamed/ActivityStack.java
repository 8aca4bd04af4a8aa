package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Base de las pantallas de oficinas. Guarda la pila de esas actividades abiertas para cerrarlas
 * todas al volver al inicio.
 */
public class ActivityStack extends HostActivity {

	/**
	 * Shared by all instances; an activity is listed from onCreate until onDestroy.
	 */
	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	/** Ultima actividad abierta de la pila */
	public static Activity getTopActivity() {
		// With no activity open, the index is -1 and get throws IndexOutOfBoundsException.
		return activities.get(activities.size() - 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activities.add(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activities.remove(this);
	}

	/** Cierra todas las actividades de la pila */
	public void clearAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// The onDestroy calls that follow each finish remove from an already empty list, which
		// changes nothing.
		activities.clear();
	}
}
