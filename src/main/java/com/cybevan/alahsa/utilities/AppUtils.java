/*
 * Shared helpers that turn web-service replies into values and put errors on screen. The three
 * parse methods first pass the HTTP code to handleResponseCode. They then read the body as XML,
 * take the text of its first string element as a JSON object and return one key from it. On any
 * failure they show a red snackbar through showErrorSnackbar and return an empty string.
 * handleError covers failed calls, formatDate and formatTime split a service timestamp, and
 * setLocale switches the app language.
 */
package com.cybevan.alahsa.utilities;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevan.alahsa.R;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import retrofit2.Response;

public class AppUtils {
    /**
     * Used only to parse incoming timestamps; the output of formatDate and formatTime follows the
     * default locale.
     */
    static Locale locale = new Locale("ar", "KW");
    /**
     * Returns the string under field. For example, the body <string>{"Result":"ok"}</string> with
     * field Result gives ok. An empty string also comes back after any failure, once a snackbar
     * has been shown.
     */
    public static String parseJsonField(Response<ResponseBody> response, LinearLayout linearLayout, Context context, String field) {
        if (!handleResponseCode(response.code(), linearLayout, context)) return "";
        try {
            // string() consumes the body, so the response cannot be read a second time.
            String result = response.body().string();
            // The service wraps its JSON payload in an XML <string> element
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(result));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("string");
            // item(0) is null when the reply has no string element, and the resulting
            // NullPointerException lands in the generic catch below.
            String jsonTable1 = nodes.item(0).getTextContent();
            return new JSONObject(jsonTable1).getString(field);
        } catch (IOException e) {
            showErrorSnackbar(context, linearLayout, "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة");
            e.printStackTrace();
        } catch (Exception e) {
            showErrorSnackbar(context, linearLayout, "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة");
        }
        return "";
    }
    /**
     * Same steps as parseJsonField with the key fixed to Table1.
     */
    public static String parseTable1(Response<ResponseBody> response, LinearLayout linearLayout, Context context) {
        if (!handleResponseCode(response.code(), linearLayout, context)) return "";
        try {
            String result = response.body().string();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(result));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("string");
            String jsonTable1 = nodes.item(0).getTextContent();
            return new JSONObject(jsonTable1).getString("Table1");
        } catch (IOException e) {
            showErrorSnackbar(context, linearLayout, "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة");
            e.printStackTrace();
        } catch (Exception e) {
            showErrorSnackbar(context, linearLayout, "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة");
        }
        return "";
    }
    /**
     * Same steps as parseJsonField with the key fixed to Result.
     */
    public static String parseResultField(Response<ResponseBody> response, LinearLayout linearLayout, Context context){
        if (!handleResponseCode(response.code(), linearLayout, context)) return "";
        try {
            String result = response.body().string();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(result));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("string");
            String jsonTable1 = nodes.item(0).getTextContent();
            return new JSONObject(jsonTable1).getString("Result");
        } catch (IOException e) {
            showErrorSnackbar(context, linearLayout, "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة");
            e.printStackTrace();
        } catch (Exception e) {
            showErrorSnackbar(context, linearLayout, "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة");
        }
        return "";
    }
    /**
     * Anchored on linearLayout, with a red background and white 16sp text for LENGTH_LONG.
     */
    public static void showErrorSnackbar(Context context, LinearLayout linearLayout, String errorText) {
        Snackbar snackbar = Snackbar.make(linearLayout, errorText, Snackbar.LENGTH_LONG);
        View sckView = snackbar.getView();
        sckView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
        TextView tv = (TextView) sckView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        tv.setTextSize(16);
        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        snackbar.show();
    }
    /**
     * The value "0" leaves the language unchanged. Any other code becomes the process default
     * locale and is applied to the Activity's base resources, so context must be an Activity or
     * the cast throws ClassCastException.
     */
    public static void setLocale(Context context, String language) {
        if (!"0".equals(language)) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            ((Activity) context).getBaseContext().getResources().updateConfiguration(config, ((Activity) context).getBaseContext().getResources().getDisplayMetrics());
        }
    }
    /**
     * Returns true only for 200, so even other 2xx codes fail. For example, 404 gets its own
     * message, 500 and 530 share one, and 503 falls to the default.
     */
    public static boolean handleResponseCode(int responseCode, LinearLayout linearLayout, Context context) {
        String errMsg;
        boolean handled = true;
        if (responseCode != 200) {
            switch (responseCode) {
                case 404:
                    errMsg = "البيانات فى هذه الصفحة غير متاحة حالياً حاول لاحقاً";
                    break;
                case 500:
                case 530:
                    errMsg = "عذراً حدثت مشكلة فى الخادم لدينا من فضلك تواصل مع الادارة";
                    break;
                default:
                    errMsg = "حدث خطأ غير معروف من فضلك تواصل مع الادارة";
            }
            showErrorSnackbar(context, linearLayout, errMsg);
            handled = false;
        }
        return handled;
    }
    /**
     * An IOException returns true and shows nothing. Any other throwable shows an unstyled
     * snackbar that stays until dismissed, with one message for IllegalStateException and another
     * for the rest, and returns false.
     */
    public static boolean handleError(Throwable throwable, LinearLayout linearLayout) {
        if (throwable instanceof IOException) return true;
        String errMsg = throwable instanceof IllegalStateException? "حدث خطأ فى محاولة عرض البيانات من فضلك تواصل مع الادارة":"حدث خطأ غير معروف من فضلك تواصل مع الادارة";
        Snackbar.make(linearLayout, errMsg, Snackbar.LENGTH_INDEFINITE).show();
        return false;
    }
    /**
     * Keeps only the dd/MM/yyyy part of a dd/MM/yyyy HH:mm:ss timestamp. For example, 05/03/2017
     * 14:30:00 gives day 05, month 03, year 2017. Null or text that fails to parse, such as a date
     * with no time, gives an empty string.
     */
    public static String formatDate(String date){
        Date fullDate = null;
        if(date!=null) {
            try {
                fullDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale).parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return fullDate == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(fullDate);
    }
    /**
     * Same parsing as formatDate, but returns a 12-hour time, so 14:30:00 becomes 02:30 with the
     * default locale's PM marker.
     */
    public static String formatTime(String date){
        Date fullTime = null;
        if(date!=null) {
            try {
                fullTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale).parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return fullTime == null ? "" : new SimpleDateFormat("hh:mm a").format(fullTime);
    }
}
