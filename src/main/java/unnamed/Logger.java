/*
 * Gathers helpers used across the app. An instance keeps one string in the private "myInfo"
 * preferences under the key "value", using an editor taken once in the constructor. The static
 * methods format numbers, distances, durations and dates as display text with Spanish wording,
 * write to the Android log, read a last-known device location and restrict EditText input to
 * numeric characters. Several of them call each other: formatAmount(String) falls back to
 * swapDecimalSeparators, then parseLocalizedDouble, then formatAmount(double); limitInput relies
 * on digitCharacters, toStringArray and containsString; getLocationWithRetries repeats
 * getLastKnownLocation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Logger {

    public SharedPreferences preferences;
    /**
     * Created once and reused, so every setValue call writes through the same editor.
     */
    public SharedPreferences.Editor editor;

    public Logger(Context context) {
        preferences = context.getSharedPreferences("myInfo", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    public String getValue() {
        // Returns the text "no value" when nothing has been stored under the key yet.
        return preferences.getString("value", "no value");
    }

    public void setValue(String value) {
        editor.putString("value", value);
        // commit writes synchronously and blocks the caller until the value is saved, so each
        // setValue call finishes with the value on disk.
        editor.commit();

    }

    // Swaps "." and "," when a comma is among the last three characters (decimal comma)
    public static String swapDecimalSeparators(String numberStr) {

        // The scan reads this original char array even after numberStr is rewritten below. An
        // empty string skips the loop and is returned as it is.
        char[] chars = numberStr.toCharArray();
        int char1 = 0;

        // Visits at most the last three characters, from the end backwards. Example: "1.234,56"
        // finds the comma at index 5 and becomes "1,234.56", while "1,234" has no comma in "234"
        // and is returned unchanged.
        for (int i = chars.length - 1; i > chars.length - 4 && i >= 0; i = i - 1) {

            if (chars[i] == ',') {

                if (char1 > 2)
                    return numberStr;

                // Swaps the two separators through a temporary "x" in three passes; any 'x'
                // already in the text also ends up as ','.
                numberStr = numberStr.replace(".", "x").replace(",", ".").replace("x", ",");
            }

            char1 = char1 + 1;
        }

        return numberStr;

    }

    public static String truncateCoordinate(String strCoordinate) {

        // Expects a value such as "19,4326" and returns the part before the comma plus the first
        // two characters after it ("19,43"). Text with no comma throws
        // ArrayIndexOutOfBoundsException on the next line, outside the try.
        String[] lat_lng_split = strCoordinate.split(",");

        String decimalPortion = lat_lng_split[1];

        String formattedCoordinate = null;
        try {

            // A second part shorter than two characters makes charAt throw here; the exception is
            // swallowed and null is returned.
            formattedCoordinate = lat_lng_split[0] + "," + decimalPortion.charAt(0) + decimalPortion.charAt(1);

        } catch (Exception e) {

            //do nothing

        }

        return formattedCoordinate;
    }

    public static String formatTime(String strRemainingTime) {

        String formattedRemainingTime = "";
        String textHours = "";
        String textMinutes = "";

        try {
            // Expects "HH:mm" with zero-padded parts, because the checks below compare exact
            // strings: "01:05" gives "01 hora y 05 minutos", "00:01" gives "01 minuto" and "00:00"
            // gives "". Input without ':' fails on the next split, and the method then returns ""
            // after logging a warning.
            textHours = strRemainingTime.split(":")[0];
            textMinutes = strRemainingTime.split(":")[1];

            if (textHours.compareTo("00") != 0) {

                if (textHours.compareTo("01") != 0)
                    formattedRemainingTime = textHours + " horas";
                else
                    formattedRemainingTime = textHours + " hora";



                if (textMinutes.compareTo("00") != 0) {

                    if (textMinutes.compareTo("01") != 0)
                        formattedRemainingTime = formattedRemainingTime + " y " + textMinutes + " minutos";
                    else
                        formattedRemainingTime = formattedRemainingTime + " y " + textMinutes + " minuto";


                }

            } else {

                if (textMinutes.compareTo("00") != 0)
                    formattedRemainingTime = textMinutes + (textMinutes.compareTo("01") != 0 ? " minutos" : " minuto");

            }

        } catch (Exception E) {
            Logger.log("Exception formatTime", LogLevel.WARNING);

        }

        return formattedRemainingTime;

    }


    public static double parseLocalizedDouble(String localizedDouble) throws ParseException {

        NumberFormat NumberFormat = java.text.NumberFormat.getInstance(Locale.US); // Esta usa coma (,) como separador de milliers y punto (.) como separador de decimales.
        NumberFormat.setMinimumFractionDigits(2);
        NumberFormat.setMaximumFractionDigits(2);

        // Uses US separators, so "1,234.56" parses to 1234.56. Parsing stops at the first
        // character that cannot belong to the number, and a ParseException is thrown only when the
        // text has no number at its start.
        Number number = NumberFormat.parse(localizedDouble);

        Logger.log(number.toString(), LogLevel.DEBUG);

        return number.doubleValue();
    }

    public static String formatDistance(double distanceInKm) {

        String strDistance = "";

        try {

            // Values under 1 km are turned into metres first. For example, 0.5 becomes 500.0 and
            // then "A 500.0 metros", and 2.34567 becomes "A 2.34 kilómetros".
            if (distanceInKm < 1) {
                String[] number = splitDecimal(distanceInKm * 1000);

                strDistance = "A " + number[0] + "." + number[1] + " metros";
            } else {
                String[] number = splitDecimal(distanceInKm);

                strDistance = "A " + number[0] + "." + number[1] + " kilómetros";
            }


        } catch (Exception E) {

            // Fallback when splitDecimal throws, as with "Infinity", which has no '.': it keeps
            // the first five characters of the plain text ("Infin"). Text shorter than five
            // characters, such as "NaN", makes substring throw out of the method.
            strDistance = "A " + (("" + distanceInKm).substring(0, 5)) + " kilómetros";


        }

        return strDistance;
    }

    public static String[] splitDecimal(double number) {

        String[] strArrayNumber;
        // Double.toString puts a '.' in the text of every finite value, including scientific forms
        // such as "1.0E7", which split into "1" and "0E7"; NaN and Infinity have no '.' and make
        // the next split lookup throw.
        String stringNumber = "" + number;

        String integerPart = stringNumber.split("\\.")[0];
        String decimalPart = stringNumber.split("\\.")[1];

        // Fraction digits are kept in full when there are at most three and cut to two when there
        // are more: 1.234 gives "234", but 1.2345 gives "23".
        if (decimalPart.length() > 3) {
            decimalPart = decimalPart.substring(0, 2);
        }

        strArrayNumber = new String[]{integerPart, decimalPart};

        return strArrayNumber;
    }


    public static double[] getLocationWithRetries(final ActivityStack pActivity) {

        double[] lat_lng = new double[2];


        //0. Get location.
        for (int retries = 0; retries < 3; retries++) {

            lat_lng = Logger.getLastKnownLocation(pActivity);

            if (lat_lng[0] != 0 && lat_lng[1] != 0) {
                return lat_lng;
            }


        }

        return lat_lng = new double[2];
    }

    public static String formatAmount(double numberDouble) {

        String strNumber = null;

        try {
            // Uses US grouping with two decimals rounded half-up, so 1234.567 becomes "1,234.57".
            strNumber = String.format(Locale.US,"%,.2f", numberDouble);

        } catch (Exception E) { //not important
        }


        return strNumber;
    }


    @SuppressLint("SimpleDateFormat")
    public static String formatSlashDateTime(String strDateTime) {

        String strFormattedReference = "No Disponible";

        if (strDateTime == null)
            return strFormattedReference;

        // Expects month/day/year followed by a 12-hour time ("hh"). The time is dropped from the
        // output, which has the form day-abbreviated month-year, with the month name taken from
        // the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");

        try {
            Date referenceDate = sdf.parse(strDateTime);
            strFormattedReference = android.text.format.DateFormat.format("dd-MMM-yyyy", referenceDate).toString();


        } catch (ParseException e) {
            // keeps the "No Disponible" text
        }

        return strFormattedReference;
    }


    @SuppressLint("SimpleDateFormat")
    public static String formatDate(String strDateTime) {

        String strFormattedReference = "No Disponible";

        if (strDateTime == null) {
            return strFormattedReference;
        }
        // Expects the compact year-month-day form of eight digits and produces the same
        // day-abbreviated month-year text as formatSlashDateTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");


        try {
            Date referenceDate = sdf.parse(strDateTime);

            strFormattedReference = android.text.format.DateFormat.format("dd-MMM-yyyy", referenceDate).toString();


        } catch (ParseException e) {
            // keeps the "No Disponible" text
        }

        return strFormattedReference;
    }

    public static boolean containsString(String[] pArray, String pString) {

        boolean isContained = false;
        // Linear scan using exact String comparison; an empty array gives false, and a null
        // element or a null pString makes compareTo throw NullPointerException.
        int listSize = pArray.length;

        if (listSize > 0) {
            for (int i = 0; i < listSize; i++) {
                if (pArray[i].compareTo(pString) == 0) {
                    return true;

                }
            }
        }

        return isContained;
    }

    /**
     * Single log tag shared by all output from log.
     */
    private static final String TAG = "consoleInput";

    // Writes the message to the console with the given log level
    public static void log(String pText, LogLevel pLogLevel) {

        // A null level makes this switch throw NullPointerException; a level that matches none of
        // these five cases logs nothing.
        switch (pLogLevel) {
            case DEBUG:
                Log.d(TAG, pText);
                break;
            case ERROR:
                Log.e(TAG, pText);
                break;
            case INFO:
                Log.i(TAG, pText);
                break;
            case VERBOSE:
                Log.v(TAG, pText);
                break;
            case WARNING:
                Log.w(TAG, pText);
                break;
        }

    }

    /**
     * Needs location permission and a thread with a Looper, because requestLocationUpdates sits
     * outside any try. Network is preferred over GPS. The listener only logs and is removed before
     * returning. The result is the first non-null last-known location across enabled providers,
     * or {0, 0}.
     */
    public static double[] getLastKnownLocation(final ActivityStack pActivity) {

        String pProvider;
        boolean gpsUsed = false;
        boolean netUsed = false;

        LocationManager mlocManager;
        LocationListener mlocListener;
        mlocManager = (LocationManager) pActivity.getSystemService(Context.LOCATION_SERVICE);
        Location location;


        // A failing provider check is swallowed and leaves that flag false, so the provider is
        // treated as disabled.
        try {
            gpsUsed = mlocManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        try {
            netUsed = mlocManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }


        // Returns {0, 0} without registering any listener when neither provider is enabled.
        if (!gpsUsed && !netUsed) {
            return new double[2];
        }

        if (netUsed) {
            pProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            pProvider = LocationManager.GPS_PROVIDER;
        }

        mlocListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String msj;
                msj = "onLocationChanged " + "Latitud: " + latitude + " "
                        + "onLocationChanged " + "Longitud: " + longitude;
                Logger.log(msj, LogLevel.DEBUG);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Logger.log("onProviderDisabled: "
                        + provider, LogLevel.DEBUG);

            }

            @Override
            public void onProviderEnabled(String provider) {
                Logger.log("onProviderEnabled: "
                        + provider, LogLevel.DEBUG);

            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
                Logger.log("onStatusChanged: ", LogLevel.DEBUG);

            }
        };


        // Asks for updates with no minimum time and a 10 m minimum distance. The result does not
        // come from this listener but from the last-known locations read below.
        mlocManager.requestLocationUpdates(pProvider, 0, 10,
                mlocListener);

        // Reads every enabled provider in the order getProviders returns them, not only pProvider,
        // and stops at the first one with a stored fix.
        List<String> providers = mlocManager.getProviders(true);
        location = null;
        for (int i = 0; i < providers.size(); i++) {
            location = mlocManager.getLastKnownLocation(providers.get(i));
            if (location != null)
                break;
        }
        // Unregisters the listener before returning, so it does not stay attached after the call.
        mlocManager.removeUpdates(mlocListener);
        double[] lat_lng = new double[2];
        if (location != null) {
            lat_lng[0] = location.getLatitude();
            lat_lng[1] = location.getLongitude();
        }

        return lat_lng;

    }


    //Enables definied number characters when typing in the EditText
    public static void limitInput(EditText pEditText, int pMaxDigits) {

        // Copied into a final local so the anonymous filter below can capture it.
        final int maxDigits = pMaxDigits;

        // setFilters replaces every filter already on the field, including any length filter set
        // elsewhere, with this one.
        pEditText.setFilters(new InputFilter[]{new InputFilter() {


            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {


                // Accepts digits, '.' and ','. An insert that would take the field past maxDigits
                // characters, including separators, is dropped whole. Returning "" discards the
                // typed text, and null keeps it.
                String[] digitChars = toStringArray(digitCharacters());

                // if user type more digits than specified then do not
                //proceed to edittext
                if (dest.length() + end - start > maxDigits) {
                    // Rejects the whole insert, not just the characters past the limit: with
                    // maxDigits 5 and "123" in the field, pasting "456" is dropped entirely.
                    return "";
                }

                // if digit pressed doesn't exists on digits array
                for (int i = start; i < end; i++) {
                    if (!Logger.containsString(digitChars, source.charAt(i) + "")) {
                        return "";
                    }
                }

                return null;

            }
        }

        });


    }


    // supports american & european numbers formats
    public static String formatAmount(String pText) {

        // Example traces. "1234.5" parses at step 1 and gives "1,234.50". "1.234,56" fails at step
        // 1, is swapped to "1,234.56" and gives "1,234.56". "12,5" becomes "12.5" and gives
        // "12.50". "1,234" is left unswapped and parses as 1234, giving "1,234.00". Text that
        // fails both steps, or null, gives null.
        String formattedNumber;

        try {

            // 1. Parse american format.
            formattedNumber = formatAmount(Double.parseDouble(pText));

        } catch (Exception e) {

            try {
                // 2. Parse european format. Los numeros con punto se castean a punto decimal y los demas se ponen en formato americano
                pText = swapDecimalSeparators(pText);


                if (pText != null) {
                    return formatAmount(parseLocalizedDouble(pText));

                }
            } catch (Exception e2) {
            }

            formattedNumber = null;

        }

        return formattedNumber;
    }

    public static ArrayList<String> digitCharacters() {
        // Builds a new list on each call: the ten digits plus '.' and ','.
        ArrayList<String> data = new ArrayList<String>();
        data.add("1");
        data.add("2");
        data.add("3");
        data.add("4");
        data.add("5");
        data.add("6");
        data.add("7");
        data.add("8");
        data.add("9");
        data.add("0");
        data.add(".");
        data.add(",");


        return data;
    }

    public static String randomUuid() {

        // Returns a new random UUID as 36 characters of hex digits and hyphens.
        return UUID.randomUUID().toString();
    }

    public static String[] toStringArray(ArrayList<String> arr) {
        // Copies the list into an array of the same size, keeping the order of its elements.
        String strings[] = new String[arr.size()];
        Object[] items = arr.toArray();
        int i = 0;
        for (Object item : items) {
            strings[i] = (String) item;
            i++;
        }
        return strings;
    }

}
