/*
 * Connects the login activity's layout to its fields and click handlers, and detaches them again
 * in unbind. Five footer buttons are each looked up once, cast to ImageButton into the activity's
 * fields and given a debounced listener that calls the matching handler. Five other views are only
 * stored as fields, and the close button only gets a listener. Each clicked view is also kept here
 * so unbind can remove its listener. The constructor must run before any bound field or handler of
 * the activity is used, and unbind can run only once.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zalrelia.mobile.bancolombiaempresas.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  public LoginActivity target;

  public View viewImbMas;

  public View viewImbClic;

  public View viewImbContactenos;

  public View viewFondos;

  public View viewBtnCloseCampana;

  public View viewImbOficinas;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.imbClic, "field 'imbClic' and method 'onClickUnClic'");
    // castView checks the found view against ImageButton before it is stored in the activity.
    target.imbClic = Utils.castView(view, R.id.imbClic, "field 'imbClic'", ImageButton.class);
    viewImbClic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUnClic();
      }
    });
    view = Utils.findRequiredView(source, R.id.imbContactenos, "field 'imbContactenos' and method 'onClickContactUs'");
    target.imbContactenos = Utils.castView(view, R.id.imbContactenos, "field 'imbContactenos'", ImageButton.class);
    viewImbContactenos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.fondos, "field 'fondos' and method 'onClickFunds'");
    target.fondos = Utils.castView(view, R.id.fondos, "field 'fondos'", ImageButton.class);
    viewFondos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFunds();
      }
    });
    view = Utils.findRequiredView(source, R.id.imbMas, "field 'imbMas' and method 'onClickMore'");
    target.imbMas = Utils.castView(view, R.id.imbMas, "field 'imbMas'", ImageButton.class);
    viewImbMas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.imbOficinas, "field 'imbOficinas' and method 'onClickOffices'");
    target.imbOficinas = Utils.castView(view, R.id.imbOficinas, "field 'imbOficinas'", ImageButton.class);
    viewImbOficinas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOffices();
      }
    });
    target.webViewEmpresas = Utils.findRequiredViewAsType(source, R.id.bc_empresas, "field 'webViewEmpresas'", WebView.class);
    target.webCampanasOpen = Utils.findRequiredViewAsType(source, R.id.webCampanasOpen, "field 'webCampanasOpen'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer_opciones, "field 'footer'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The close button has no field in the activity, so only this reference keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btnCloseCampana, "method 'onClickCloseCampana'");
    viewBtnCloseCampana = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseCampana();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbClic = null;
    target.imbContactenos = null;
    target.fondos = null;
    target.imbMas = null;
    target.imbOficinas = null;
    target.webViewEmpresas = null;
    target.webCampanasOpen = null;
    target.progress = null;
    target.footer = null;
    target.container = null;

    // Listeners are removed after the activity's fields are nulled, so each stored view drops the
    // handler that refers to the activity.
    viewImbClic.setOnClickListener(null);
    viewImbClic = null;
    viewImbContactenos.setOnClickListener(null);
    viewImbContactenos = null;
    viewFondos.setOnClickListener(null);
    viewFondos = null;
    viewImbMas.setOnClickListener(null);
    viewImbMas = null;
    viewBtnCloseCampana.setOnClickListener(null);
    viewBtnCloseCampana = null;
    viewImbOficinas.setOnClickListener(null);
    viewImbOficinas = null;
  }
}
