/*
 * Shows a contact menu: onCreate inflates the layout and binds views through ButterKnife, then
 * setupViews styles the header and hides unused buttons, and loadContactList fills the list with
 * two headed sections built from string arrays. Row taps arrive in onItemSelected by absolute list
 * position. Depending on the position, it opens a web link or opens a phone-branch or ethics-line
 * screen through Navigator. Both the on-screen back button and the hardware back key show the exit
 * dialog instead of leaving directly.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.HeaderRecord;
import unnamed.MenuListAdapter;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.TipItem;

public class Contact extends BaseActivity {

    @BindView(R.id.textview_subtitulo) TextView yellowBar;
    @BindView(R.id.lblMsg) TextView lblMsg;
    @BindView(R.id.listData) ListView listData;
    @BindView(R.id.btnChat) Button btnChat;
    @BindView(R.id.btnBack) Button btnBack;
    @BindView(R.id.btnSalir) Button btnSalir;

    /**
     * Must run after ButterKnife.bind, since every field it touches is injected there; a divider
     * height of zero removes the list's own separators between rows.
     */
    public final void setupViews() {
        btnChat.setVisibility(View.GONE);
        btnSalir.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);

        lblMsg.setTypeface(boldFont);

        yellowBar.setTypeface(boldFont);

        yellowBar.setText(R.string.lblcontacto);

        AnalyticsTracker trkr = new AnalyticsTracker();
        trkr.trackScreen("/Android Contacto", this);

        listData.setDividerHeight(0);
    }

    /**
     * Row order matters because onItemSelected switches on list position. Position 0 is the chat
     * header, and positions 1 to n hold the n entries of arrayContacto. The second header sits at
     * n + 1, and branch entries follow from n + 2. For example, with four contact entries the
     * second header is at 5 and the first branch entry at 6.
     */
    public void loadContactList() {
        ArrayList<BaseRecord> rows = new ArrayList<>();
        String[] sArrayContact = getResources().getStringArray(R.array.arrayContacto);

        rows.add(new HeaderRecord(getResources().getString(R.string.txtChat)));

        for(String t : sArrayContact){
            rows.add(new TipItem(t, "", R.drawable.btn_link, ""));
        }


        String[] sArraySucursal = getResources().getStringArray(R.array.arraySucursal);

        rows.add(new HeaderRecord(getResources().getString(R.string.txtSucursalTelefonica)));
        for (String t: sArraySucursal) {
            rows.add(new TipItem(t, "", R.drawable.btn_link, ""));
        }

        MenuListAdapter adapter = new MenuListAdapter(this, R.layout.row_home, R.layout.header_contacts, rows,0,Typeface.BOLD);
        listData.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; btnChat and btnSalir are hidden in setupViews and
        // are never registered with this listener.
        if (v == btnBack) {
            NavigationHelperDialog.getInstance().showExitDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contacto);
        ButterKnife.bind(this);

        Navigator.getInstance().setCurrent(9);
        setupViews();
        loadContactList();
    }

    @OnItemClick(R.id.listData)
    public void onItemSelected(int position) {
        AnalyticsTracker trkr = new AnalyticsTracker();

        // Case numbers are hard-wired to the positions produced by loadContactList, so adding or
        // removing entries in either string array shifts which branch runs. Cases 1 to 4 log a
        // screen and open a web address. Cases 7 to 11 set Navigator's current value and open a
        // screen titled from string resources.
        switch (position) {
            case 1:
                trkr.trackScreen("/Android Chat Contáctenos", this);
                Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChatEmp)));
                break;
            case 2:
                trkr.trackScreen("/Android Chat Valores", this);
                Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webValores)));
                break;
            case 3:
                trkr.trackScreen("/Android Chat Leasing", this);
                Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webLeasing)));
                break;
            case 4:
                trkr.trackScreen("/Android Chat Factoring", this);
                Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webFactoring)));
                break;
            case 7:
                Navigator.getInstance().setCurrent(48);
                Navigator.getInstance().openSucursalTelefonica(this,  getString(R.string.txtSucursalTelefonica) + " " +getString(R.string.txtValores));
                break;
            case 8:
                Navigator.getInstance().setCurrent(47);
                Navigator.getInstance().openSucursalTelefonica(this, getString(R.string.txtSucursalTelefonica) + " " +getString(R.string.txtLeasing));
                break;
            case 9:
                Navigator.getInstance().setCurrent(52);
                Navigator.getInstance().openSucursalTelefonica(this, getString(R.string.txtSucursalTelefonica) + " " +getString(R.string.txtFactoring));
                break;
            case 10:
                Navigator.getInstance().setCurrent(38);
                Navigator.getInstance().openLineActivity(this, getString(R.string.txtLineaEtica));
                break;
            case 11:
                Navigator.getInstance().setCurrent(41);
                Navigator.getInstance().openSucursalTelefonica(this, getString(R.string.txtFiliales));
                break;
            // Any position without its own case, such as 0, 5 or 6, lands here and opens the
            // general branch screen.
            default:
                Navigator.getInstance().setCurrent(40);
                Navigator.getInstance().openSucursalTelefonica(this, getString(R.string.txtSucursalTitulo));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so leaving this screen by key always
        // goes through the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NavigationHelperDialog.getInstance().showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
