/*
 * Menu screen that lists the titles from arrayInfoUnClic, with a collapsible chat note and a chat
 * button. Tapping one of the first three titles sets Navigator's current code to 1, 2 or 39 and
 * opens the matching list screen. The toggle button grows the chat panel to show the note or
 * shrinks it to hide it, and expanded tracks which state the panel is in. Back opens the
 * simulation detail when Navigator's previous code is 3, and logs out otherwise.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.MenuListAdapter;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.TipItem;

public class UnClic extends BaseActivity implements
        android.widget.AdapterView.OnItemClickListener {

    private String[] infoTitles;
    private ListView listView;

    private Button chatButtonMain;
    private RelativeLayout chatPanel;
    private ImageButton toggleButton;
    private TextView chatMessage;
    /**
     * True while the chat note is shown; toggleChatPanel flips it after each resize.
     */
    private boolean expanded = false;

    void goBack() {
        if (Navigator.getInstance().getPrevious() == 3) {
            Navigator.getInstance().openSimulationDetail(this, "", "");
        } else {
            NavigationHelperDialog.getInstance().logoutAndRestart(this);
        }
    }

    void initViews() {
        listView = findViewById(R.id.listviewInfo);
        exitButton = findViewById(R.id.btnSalir);
        backButton = findViewById(R.id.btnBack);
        toggleButton = findViewById(R.id.imbChatI);
        chatButtonMain = findViewById(R.id.buttonChat);
        chatPanel = findViewById(R.id.opc2);
        chatMessage = findViewById(R.id.textviewMsgChat);

        TextView textviewTitle = findViewById(R.id.textview_subtitulo);

        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        chatButtonMain.setOnClickListener(this);
        // This screen has no exit button, so it is hidden rather than given a listener.
        exitButton.setVisibility(View.GONE);

        textviewTitle.setTypeface(BaseActivity.regularFont);
        chatMessage.setTypeface(BaseActivity.regularFont);

        textviewTitle.setText(getString(R.string.txtUnCLic));
        chatMessage.setText(R.string.msgLlamada);

        // INVISIBLE rather than GONE keeps the note laid out, so getHeight can still report its
        // height when the panel expands.
        chatMessage.setVisibility(View.INVISIBLE);

        new AnalyticsTracker().trackScreen("/Android A un Clic", this);
    }

    /**
     * Expanding adds the note's height plus 40 to the panel height, and collapsing takes the same
     * amount away. Example: a panel of 100 with a note of 60 becomes 200, then returns to 100, as
     * long as the note's height has not changed.
     */
    private void toggleChatPanel() {
        if (this.expanded) {
            chatPanel.getLayoutParams().height = chatPanel.getLayoutParams().height
                    - this.chatMessage.getHeight() - 40;
            toggleButton.setBackgroundResource(R.drawable.btn_mas);
            this.chatMessage.setVisibility(View.INVISIBLE);
        } else {
            chatPanel.getLayoutParams().height = chatPanel.getLayoutParams().height
                    + this.chatMessage.getHeight() + 40;
            toggleButton.setBackgroundResource(R.drawable.btn_menos);
            this.chatMessage.setVisibility(View.VISIBLE);
        }
        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        chatPanel.requestLayout();
        this.expanded = !this.expanded;

    }

    void loadList() {
        infoTitles = getResources().getStringArray(R.array.arrayInfoUnClic);

        ArrayList<BaseRecord> listItems = new ArrayList<>();

        // Each title becomes a TipItem with the link icon and empty other text fields.
        for (int i = 0; i < infoTitles.length; i++) {
            listItems.add(new TipItem(infoTitles[i], "", R.drawable.btn_link, ""));
        }

        MenuListAdapter adapter = new MenuListAdapter(this, R.layout.row_home, listItems, 0, Typeface.BOLD);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_info);

        initViews();
        loadList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Matches the tapped row by its title text, not by its position. Titles after the third do
        // nothing, and if two entries have the same title, the earlier branch wins.
        TipItem item = (TipItem) listView.getItemAtPosition(position);

        if (item.title.compareTo(infoTitles[0]) == 0) {
            Navigator.getInstance().setCurrent(1);
            Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaProductos));

        } else if (item.title.compareTo(infoTitles[1]) == 0){
            Navigator.getInstance().setCurrent(2);
            Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaDocumentos));

        } else if (item.title.compareTo(infoTitles[2]) == 0){
            Navigator.getInstance().setCurrent(39);
            Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaDocumentosEmp));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            goBack();

        } else if (view == toggleButton) {
            toggleChatPanel();

        } else if (view == chatButtonMain) {
            // This button always opens the webChat address, whatever Navigator's current code is.
            Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChat)));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The Back key follows goBack like the back button, and super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        return super.onKeyDown(keyCode, event);
    }

}
