/*
 * Shows the detail of one Visa Infinite offer. onCreate reads the category from the "type" extra
 * and the offer from AppDataManager's selected benefit. setupViews then fills the title, date
 * range, summary, benefits and underlined links from that offer. The category drives
 * getOfferTitle, which supplies this screen's subtitle, the title that goBack passes to the list
 * screen, and the title of the web screen opened from either link. The more-info link is wired
 * only when the offer has a non-empty moreInfoUrl.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.visainfinite;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.Locale;

import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.Filter;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.VisaBenefit;

public class DetailOffersActivity extends BaseActivity {
    public ImageView logoImage;
    public TextView titleText, dateText, resumeText, benefitsText, legalInfoText, moreInfoText;
    /**
     * Category chosen on the previous screen. getOfferTitle switches on it, and setupViews calls
     * getOfferTitle, so this is read before setupViews runs.
     */
    public Filter offerType;
    public VisaBenefit offer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_visa_offers);
        Navigator.getInstance().setCurrent(46);
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
           offerType = (Filter) extras.get("type");
        }

        // The offer comes from shared state rather than the intent, and setupViews reads its
        // fields right away, so a benefit must already be selected when this screen opens.
        offer = AppDataManager.getInstance().getSelectedBenefit();
        setupViews();
    }

    public final void goBack(){
        // Sets the navigation position before opening the list screen, passing the same category
        // title that this screen uses as its subtitle.
        Navigator.getInstance().setCurrent(43);
        Navigator.getInstance().openListInfo(this, getOfferTitle());
    }

    public final String getOfferTitle(){
        // Each of the five offer categories maps to a fixed index of arrayOffersVisaInfinite, so
        // the array needs at least five entries. Any other category gets the generic Visa Infinite
        // title.
        String[] nameArray = getResources().getStringArray(R.array.arrayOffersVisaInfinite);
        String title;
        switch (offerType){
            case COMPRAS: title = nameArray[0]; break;
            case RESTAURANTES: title = nameArray[1]; break;
            case ENTRETENIMIENTO: title = nameArray[2]; break;
            case VIAJES: title = nameArray[3]; break;
            case OTRAS_OFERTAS: title = nameArray[4]; break;
            default: title = getString(R.string.titleVisaInfinite);
        }

        return title;
    }

    public final void setupViews(){
        backButton = (Button) findViewById(R.id.btnBack);
        exitButton = (Button) findViewById(R.id.btnSalir);
        logoImage = (ImageView) findViewById(R.id.imgLogo);
        titleText = (TextView) findViewById(R.id.txtTitle);
        dateText = (TextView) findViewById(R.id.txtDate);
        resumeText = (TextView) findViewById(R.id.txtResume);
        benefitsText = (TextView) findViewById(R.id.txtBenefits);
        legalInfoText = (TextView) findViewById(R.id.txtInfoLegal);
        moreInfoText = (TextView) findViewById(R.id.txtMasInfo);
        TextView subtitulos = (TextView) findViewById(R.id.textview_subtitulo);
        titleText.setTypeface(BaseActivity.boldFont);
        dateText.setTypeface(BaseActivity.regularFont);
        resumeText.setTypeface(BaseActivity.regularFont, Typeface.ITALIC);
        benefitsText.setTypeface(BaseActivity.regularFont);
        legalInfoText.setTypeface(BaseActivity.regularFont);
        moreInfoText.setTypeface(BaseActivity.regularFont);
        subtitulos.setTypeface(BaseActivity.regularFont);
        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        legalInfoText.setOnClickListener(this);
        styleButton(6, exitButton);
        subtitulos.setText(getOfferTitle());
        titleText.setText(offer.title);
        // drop the last three characters of each date before formatting
        String initDate = offer.startDate.substring(0, offer.startDate.length() - 3);
        String finishDate = offer.endDate.substring(0, offer.endDate.length() - 3);
        // Formats both trimmed dates, uppercases them in the default locale and joins them as
        // start - end.
        dateText.setText(Logger.formatSlashDateTime(initDate).toUpperCase(Locale.getDefault()) + " - " + Logger.formatSlashDateTime(finishDate).toUpperCase(Locale.getDefault()));
        resumeText.setText(offer.summary);
        benefitsText.setText(offer.benefits);
        legalInfoText.setText(getString(R.string.txtInfoLegal));

        // The extra link shows only when the offer has a non-empty moreInfoUrl; otherwise the
        // view keeps its layout visibility and gets no click listener.
        if(offer.moreInfoUrl.compareTo("") != 0){
            moreInfoText.setVisibility(View.VISIBLE);
            moreInfoText.setText(getString(R.string.txtMasInfo));
            // The underline spans the whole label, from 0 to its length, so it reads as a link.
            SpannableString moreInfoString = new SpannableString(moreInfoText.getText());
            moreInfoString.setSpan(new UnderlineSpan(), 0, moreInfoString.length(), 0);
            moreInfoText.setText(moreInfoString);
            moreInfoText.setOnClickListener(this);
        }

        // The legal link is always underlined and clickable, unlike the more-info link.
        SpannableString legalInfoString = new SpannableString(legalInfoText.getText());
        legalInfoString.setSpan(new UnderlineSpan(), 0, legalInfoString.length(), 0);
        legalInfoText.setText(legalInfoString);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the fields assigned in setupViews.
        if(v == backButton){
            goBack();
        } else if(v == exitButton){
            NavigationHelperDialog.getInstance().showExitDialog(this);
        } else if(v == legalInfoText){
            // Both links open the same web screen with the offer's own address, legalUrl for legal
            // info and moreInfoUrl for more info, under the category title.
            Navigator.getInstance().openInfoWeb(this, offer.legalUrl, getOfferTitle());
        } else if(v == moreInfoText){
            Navigator.getInstance().openInfoWeb(this, offer.moreInfoUrl, getOfferTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        // The back key triggers goBack, and the event is then still passed to the superclass,
        // whose result is returned.
        return super.onKeyDown(keyCode, event);
    }
}
