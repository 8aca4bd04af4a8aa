/*
 * Connects a Contact's annotated fields and list click handler to the views of an inflated layout,
 * and undoes that wiring in unbind. The constructor looks up each required view by id, failing
 * with the quoted field description when one is absent or of the wrong type. It forwards list item
 * clicks to onItemSelected with only the position.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalrelia.mobile.bancolombiaempresas.R;

import butterknife.internal.Utils;

public class Contact_ViewBinding implements Unbinder {
  public Contact target;

  public View listDataView;

  public Contact_ViewBinding(final Contact target, View source) {
    this.target = target;

    View view;
    target.yellowBar = Utils.findRequiredViewAsType(source, R.id.textview_subtitulo, "field 'yellowBar'", TextView.class);
    target.lblMsg = Utils.findRequiredViewAsType(source, R.id.lblMsg, "field 'lblMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listData, "field 'listData' and method 'onItemSelected'");
    target.listData = Utils.castView(view, R.id.listData, "field 'listData'", ListView.class);
    // The list view is kept here as well as in the target because unbind clears the target's field
    // before it removes the click listener.
    listDataView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelected(position);
      }
    });
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btnChat, "field 'btnChat'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnSalir = Utils.findRequiredViewAsType(source, R.id.btnSalir, "field 'btnSalir'", Button.class);
  }

  @Override
  public void unbind() {
    Contact target = this.target;
    // A second unbind call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yellowBar = null;
    target.lblMsg = null;
    target.listData = null;
    target.btnChat = null;
    target.btnBack = null;
    target.btnSalir = null;

    ((AdapterView<?>) listDataView).setOnItemClickListener(null);
    listDataView = null;
  }
}
