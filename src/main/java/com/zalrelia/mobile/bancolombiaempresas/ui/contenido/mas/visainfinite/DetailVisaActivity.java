/*
 * Shows the detail of one Visa Infinite benefit along with a list of Visa phone lines to call.
 * onCreate takes the category from the "type" extra and the benefit from AppDataManager. It then
 * calls setupViews to fill the texts and populatePhoneList to fill the list from a string array.
 * getVisaTitle turns the category into both the subtitle and the title passed back to the list
 * screen by goBack. Tapping a phone row picks one of two dial URIs by text found in the row's
 * title and hands it to Navigator.dialNumber.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.visainfinite;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.Filter;
import unnamed.MenuListAdapter;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.VisaBenefit;
import unnamed.TipItem;

public class DetailVisaActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    public ImageView logoImage;
    public TextView titleText, resumeText, benefitsText;
    public ListView dataList;
    /**
     * Category from the intent. getVisaTitle switches on it from both setupViews and goBack.
     */
    public Filter visaType;
    public VisaBenefit benefit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_visa);
        Navigator.getInstance().setCurrent(45);
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
           visaType = (Filter) extras.get("type");
        }

        // Read from shared state, and setupViews dereferences it at once, so a benefit must be
        // selected before this screen opens.
        benefit = AppDataManager.getInstance().getSelectedBenefit();
        setupViews();
        populatePhoneList();
    }

    public final void goBack(){
        // Returns to the same list screen position as the offers detail, titled with this
        // benefit's category.
        Navigator.getInstance().setCurrent(43);
        Navigator.getInstance().openListInfo(this, getVisaTitle());
    }

    public final String getVisaTitle(){
        // The five benefit categories map to indices 0 to 4 of arrayTitlesVisaInfinite, so the
        // array needs at least five entries. Any other category falls back to the generic Visa
        // Infinite title.
        String[] nameArray = getResources().getStringArray(R.array.arrayTitlesVisaInfinite);
        String title;
        switch (visaType){
            case PROTECCION: title = nameArray[0]; break;
            case SERVICIOS: title = nameArray[1]; break;
            case LIFE_STYLE: title = nameArray[2]; break;
            case OFERTAS: title = nameArray[3]; break;
            case CONCIERGE: title = nameArray[4]; break;
            default: title = getString(R.string.titleVisaInfinite);
        }

        return title;
    }

    public final void setupViews(){
        backButton = (Button) findViewById(R.id.btnBack);
        exitButton = (Button) findViewById(R.id.btnSalir);
        logoImage = (ImageView) findViewById(R.id.imgLogo);
        titleText = (TextView) findViewById(R.id.txtTitle);
        resumeText = (TextView) findViewById(R.id.txtResume);
        benefitsText = (TextView) findViewById(R.id.txtBenefits);
        dataList = (ListView) findViewById(R.id.listData);
        TextView subtitulos = (TextView) findViewById(R.id.textview_subtitulo);
        titleText.setTypeface(BaseActivity.boldFont);
        resumeText.setTypeface(BaseActivity.regularFont);
        benefitsText.setTypeface(BaseActivity.regularFont);
        subtitulos.setTypeface(BaseActivity.regularFont);
        subtitulos.setText(getVisaTitle());
        titleText.setText(benefit.title);
        resumeText.setText(benefit.summary);
        benefitsText.setText(benefit.benefits);
        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        dataList.setOnItemClickListener(this);
        styleButton(6, exitButton);
    }

    public final void populatePhoneList(){
        // Builds one row per entry of arrayTelsVisa, in array order, each with the phone icon and
        // the same type label. Row titles are the array strings, which onItemClick searches for
        // the region markers.
        ArrayList<BaseRecord> phones = new ArrayList<BaseRecord>();

        String[] phoneArray = getResources().getStringArray(R.array.arrayTelsVisa);
        for(String aPhoneArray: phoneArray) {
            phones.add(new TipItem(aPhoneArray, "", R.drawable.telefono, getString(R.string.txtTypeTel)));
        }

        MenuListAdapter rowAdapter = new MenuListAdapter(this, R.layout.row_contacto, phones, 0, Typeface.NORMAL);
        dataList.setAdapter(rowAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v == backButton){
            goBack();
        } else if(v == exitButton){
            NavigationHelperDialog.getInstance().showExitDialog(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The international marker is checked first, so a title containing both markers dials the
        // international number. A title with neither marker also dials it, which leaves the
        // USA/Canada number only for titles that carry the USA marker alone.
        TipItem item = (TipItem)parent.getItemAtPosition(position);
        Uri call;
        if(item.title.indexOf(getString(R.string.txtInternacional)) != -1){
            call = Uri.parse(getString(R.string.telVisaInternational));
        } else if(item.title.indexOf(getString(R.string.txtUsa)) != -1){
            call = Uri.parse(getString(R.string.telVisaUsaCan));
        } else{
            call = Uri.parse(getString(R.string.telVisaInternational));
        }
        // The chosen URI is parsed from a string resource and passed unchanged to Navigator for
        // dialing.
        Navigator.getInstance().dialNumber(this, call);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        // goBack runs on the back key, and the event still goes to the superclass, whose result is
        // returned.
        return super.onKeyDown(keyCode, event);
    }
}
