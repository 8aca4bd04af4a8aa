/*
 * Binds the campaign fragment's banner image and dot container and routes three button clicks to
 * its handlers, then undoes all of it in unbind. The constructor fills the fragment's fields and
 * keeps each clicked view here, so unbind can detach that view's listener later. unbind must come
 * after the constructor and can run only once.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.zalrelia.mobile.bancolombiaempresas.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CampaniaFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a second unbind call is detected.
   */
  public CampaniaFragment target;

  public View viewButtonIzquierda;

  public View viewBtnCampanas;

  public View viewButtonDerecha;

  /**
   * Binds the banner image, the dot container and three buttons. A missing required view throws
   * through Utils.
   */
  public CampaniaFragment_ViewBinding(final CampaniaFragment target, View source) {
    this.target = target;

    View view;
    target.imgCampana = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgCampana'", ImageView.class);
    target.containerDraw = Utils.findRequiredViewAsType(source, R.id.containerDraw, "field 'containerDraw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCampanas, "method 'onClickCampanas'");
    viewBtnCampanas = view;
    // DebouncingOnClickListener wraps each handler and routes clicks through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCampanas();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonIzquierda, "method 'onClickLeft'");
    viewButtonIzquierda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDerecha, "method 'onClickRight'");
    viewButtonDerecha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight();
      }
    });
  }

  @Override
  public void unbind() {
    CampaniaFragment target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCampana = null;
    target.containerDraw = null;

    // Clearing each listener drops the anonymous class that refers to the fragment. The stored
    // view is then nulled as well.
    viewBtnCampanas.setOnClickListener(null);
    viewBtnCampanas = null;
    viewButtonIzquierda.setOnClickListener(null);
    viewButtonIzquierda = null;
    viewButtonDerecha.setOnClickListener(null);
    viewButtonDerecha = null;
  }
}
